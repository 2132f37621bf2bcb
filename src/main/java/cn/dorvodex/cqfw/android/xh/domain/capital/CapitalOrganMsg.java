/*
 * Holds one page of CapitalOrganData results together with its paging fields: page size, page
 * index, total item count and total page count, all kept as strings. It implements Serializable,
 * so a page can travel inside Serializable payloads. Its getters and setters only store and return
 * values, with no parsing or checks.
 */
package cn.dorvodex.cqfw.android.xh.domain.capital;

import java.io.Serializable;
import java.util.List;

public class CapitalOrganMsg implements Serializable{

    private String pageSize;
    private String totalData;
    private String totalPage;
    private String pageIndex;
    /**
     * Package-private, unlike the string fields, but also reached through getData and setData; it
     * is null until set.
     */
    List<CapitalOrganData> data;

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getTotalData() {
        return totalData;
    }

    public void setTotalData(String totalData) {
        this.totalData = totalData;
    }

    public String getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public List<CapitalOrganData> getData() {
        return data;
    }

    public void setData(List<CapitalOrganData> data) {
        this.data = data;
    }
}

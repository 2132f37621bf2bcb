/*
 * Holds one page of the project list: the page's ProjectData rows plus the page size, total count,
 * page count and page index, all as text.
 */
package cn.dorvodex.cqfw.android.xh.domain.project;

import java.io.Serializable;
import java.util.List;

/**
 * One page of projects. The paging counts are strings, so callers must parse them.
 */
public class ProjectMsg implements Serializable {

    private String pageSize;
    private String totalData;
    /**
     * Integer.parseInt throws NumberFormatException on null or non-numeric text, so these counters
     * need checking before they are compared as numbers.
     */
    private String totalPage;
    private String pageIndex;
    /**
     * Null until setData is called.
     */
    private List<ProjectData> data;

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

    public List<ProjectData> getData() {
        return data;
    }

    public void setData(List<ProjectData> data) {
        this.data = data;
    }
}

/*
 * Holds one page of the user's collected projects as the server reports it. The four paging values
 * are kept as strings, exactly as received, beside the list of CollectProjectData for that page.
 * The getters and setters read and write the fields directly, with no parsing or checks.
 */
package cn.dorvodex.cqfw.android.xh.domain.user;

import java.io.Serializable;
import java.util.List;

/**
 * 用户收藏的项目集合
 * 
 */
public class CollectProjectMsg implements Serializable {

	private String pageSize;//一页中的总条数
	private String totalData;//总条数
	private String totalPage;//总页数
	private String pageIndex;//当前页数
	List<CollectProjectData> data;//收藏的项目集合
	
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
	/**
	 * Returns the stored list itself, which is null until setData is called.
	 */
	public List<CollectProjectData> getData() {
		return data;
	}
	public void setData(List<CollectProjectData> data) {
		this.data = data;
	}
	
}

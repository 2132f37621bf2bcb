/*
 * Holds one page of the user's left messages on projects. The four paging values are kept as
 * received strings, beside the list of LeaveProjectData. The accessors read and write the fields
 * directly, with no parsing or checks.
 */
package cn.dorvodex.cqfw.android.xh.domain.user;

import java.io.Serializable;
import java.util.List;

/**
 * 用户留言的项目集合
 * 
 */
public class LeaveProjectMsg implements Serializable {
	
	private String pageSize;//一页中的总条数
	private String totalData;//总条数
	private String totalPage;//总页数
	private String pageIndex;//当前页数
	List<LeaveProjectData> data;//留言的项目集合
	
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
	public List<LeaveProjectData> getData() {
		return data;
	}
	public void setData(List<LeaveProjectData> data) {
		this.data = data;
	}
	
}

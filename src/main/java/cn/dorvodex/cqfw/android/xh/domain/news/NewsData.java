/*
 * Holds one page of news items along with its page counters, storing each value exactly as it is
 * set.
 */
package cn.dorvodex.cqfw.android.xh.domain.news;

import java.io.Serializable;
import java.util.List;

/**
 * One page of news, filled by NewsEngineImpl from pageNum, pageSize, total, pages and list.
 */
public class NewsData implements Serializable {

    private int pageNum; // 当前页
    private int pageSize; // 每页条数
    private int total; // 总条数
    /**
     * pages is kept as set and is not computed from total and pageSize.
     */
    private int pages; // 总页数
    /**
     * Null until setNewsList is called; each entry carries both the news metadata and its body.
     */
    private List<JCContentMsg> newsList; // 新闻列表

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<JCContentMsg> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<JCContentMsg> newsList) {
        this.newsList = newsList;
    }
}

/*
 * Holds a news item's title, short title, source and release date as plain strings, with no
 * parsing or checks.
 */
package cn.dorvodex.cqfw.android.xh.domain.news;

import java.io.Serializable;

/**
 * 新闻的扩展信息（JSON 对象 jcContentExt）。
 */
public class JCContentExtData implements Serializable {

    private String title; // 标题
    private String shortTitle; // 副标题，列表中显示
    private String origin; // 来源
    /**
     * Kept as text: Long.parseLong throws NumberFormatException on null or non-digit text, so the
     * value must be all digits before it is formatted.
     */
    private String releaseDate; // 发布日期

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    /**
     * Epoch milliseconds as text; DateUtils.dateFormatYMD parses it with Long.parseLong.
     */
    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }
}

/*
 * Holds one chart's heading: the index name and a time-range label, both plain text shown as
 * given, with no date values.
 */
package cn.dorvodex.cqfw.android.xh.domain.test;

import java.io.Serializable;

/**
 * 指数页中一张图表的标题和时间范围。
 */
public class TestIndexInfo implements Serializable {

    private String title; // 指数名称
    private String time; // 时间范围，如 今年以来

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}

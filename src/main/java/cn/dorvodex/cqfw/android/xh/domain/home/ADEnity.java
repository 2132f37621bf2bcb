package cn.dorvodex.cqfw.android.xh.domain.home;

import java.io.Serializable;

/**
 * One entry of the home page's scrolling text ad (TextViewAd). HomeFragment builds one per news
 * title with new ADEnity(title, "", "").
 */
public class ADEnity implements Serializable {

    private String front; // 显示的文字
    private String back; // 附加文字
    private String url; // 链接地址

    public ADEnity(String front, String back, String url) {
        this.front = front;
        this.back = back;
        this.url = url;
    }

    public String getFront() {
        return front;
    }

    public void setFront(String front) {
        this.front = front;
    }

    public String getBack() {
        return back;
    }

    public void setBack(String back) {
        this.back = back;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

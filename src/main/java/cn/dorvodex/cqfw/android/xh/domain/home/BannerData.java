package cn.dorvodex.cqfw.android.xh.domain.home;

import java.io.Serializable;

/**
 * 首页 banner。The field keeps the JSON key image_url so fastjson fills it through setImage_url.
 */
public class BannerData implements Serializable {

    private String image_url; // 图片地址

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }
}

// Stand-in for CheckVersionLib's UIData (com.allenliu.versionchecklib.v2.builder), which no
// registry here serves. Written from the app's callers: the new version's text and apk URL.
package com.allenliu.versionchecklib.v2.builder;

public class UIData {

    private String content;
    private String downloadUrl;

    private UIData() {
    }

    public static UIData create() {
        return new UIData();
    }

    /** Accepted for the app's sake: the app's own dialog carries its own title. */
    public UIData setTitle(String title) {
        return this;
    }

    public UIData setContent(String content) {
        this.content = content;
        return this;
    }

    public UIData setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public String getContent() {
        return content;
    }

    String getDownloadUrl() {
        return downloadUrl;
    }
}

// Stand-in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare), which no registry here serves.
// Written from the app's Publish*DetailsActivity. No sharing service can be reached here, so show
// shares nothing: it logs what it was given and reports to the callback that the user cancelled
// (onCancel, with action 0: no platform acted).
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

public class OnekeyShare {

    private String title;
    private String titleUrl;
    private String text;
    private String imageUrl;
    private String url;
    private PlatformActionListener callback;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        Log.i("OnekeyShare", "not shared (no sharing service): title=" + title + " titleUrl="
                + titleUrl + " text=" + text + " imageUrl=" + imageUrl + " url=" + url);
        if (callback != null) {
            callback.onCancel(new Platform(), 0);
        }
    }
}

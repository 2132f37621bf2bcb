// Stand-in for ShareSDK's PlatformActionListener (cn.sharesdk.framework), which no registry here
// serves. Written from the app's Publish*DetailsActivity: how a share ended.
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}

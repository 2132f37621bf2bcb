// Stand-in for MobSDK (com.mob), the ShareSDK maker's SDK entry point, which no registry here
// serves. Written from the app's Publish*DetailsActivity: init only records the app key and secret,
// for the stand-in OnekeyShare, which shares nothing.
package com.mob;

import android.content.Context;

public class MobSDK {

    private static String appKey;
    private static String appSecret;

    private MobSDK() {
    }

    public static void init(Context context, String appKey, String appSecret) {
        MobSDK.appKey = appKey;
        MobSDK.appSecret = appSecret;
    }
}

// Stand-in for MobSDK (com.mob), the ShareSDK maker's SDK entry point, which no registry here
// serves. Written from the app's Publish*DetailsActivity: init does nothing, since the stand-in
// OnekeyShare shares nothing and needs no app key or secret.
package com.mob;

import android.content.Context;

public class MobSDK {

    private MobSDK() {
    }

    public static void init(Context context, String appKey, String appSecret) {
    }
}

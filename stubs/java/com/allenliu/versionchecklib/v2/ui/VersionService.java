// Stand-in for CheckVersionLib's VersionService (com.allenliu.versionchecklib.v2.ui), which no
// registry here serves. Written from the app's HomeFragment, which only keeps the running
// DownloadBuilder in its static field.
package com.allenliu.versionchecklib.v2.ui;

import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;

public class VersionService {

    public static DownloadBuilder builder;

    private VersionService() {
    }
}

// Stand-in for CheckVersionLib's AllenVersionChecker (com.allenliu.versionchecklib.v2), which no
// registry here serves. Written from the app's HomeFragment and AboutActivity: the entry point that
// makes a DownloadBuilder for a version the app has already found to be newer.
package com.allenliu.versionchecklib.v2;

import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;

public class AllenVersionChecker {

    private static final AllenVersionChecker INSTANCE = new AllenVersionChecker();

    private AllenVersionChecker() {
    }

    public static AllenVersionChecker getInstance() {
        return INSTANCE;
    }

    public DownloadBuilder downloadOnly(UIData versionBundle) {
        return new DownloadBuilder(versionBundle);
    }
}

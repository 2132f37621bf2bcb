/*
 * Reads this app's own package info to give either a display string of its label and version name
 * or its integer version code.
 */
package cn.dorvodex.cqfw.android.xh.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class VersionUtils {
    public static String getAppVersion(Context context) {
        String version_name = "";
        PackageManager pm = context.getPackageManager();
        PackageInfo packinfo = null;
        try {
            packinfo = pm.getPackageInfo(context.getPackageName(), 0);
            // The result is the label, a space, V and the version name. If the package lookup
            // fails, the empty string is returned.
            version_name = packinfo.applicationInfo.loadLabel(context.getPackageManager())
                    .toString() + " V" + packinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version_name;
    }

    public static int getAppVersionCode(Context context) {
        int version_code = 0;
        PackageManager pm = context.getPackageManager();
        PackageInfo packinfo;
        try {
            packinfo = pm.getPackageInfo(context.getPackageName(), 0);
            // Falls back to 0 when the package lookup fails.
            version_code = packinfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version_code;
    }
}

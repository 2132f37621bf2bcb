// Stand-in for CheckVersionLib's CustomVersionDialogListener
// (com.allenliu.versionchecklib.v2.callback), which no registry here serves. Written from the
// app's callers: the app makes its own "new version" dialog from the version's UIData.
package com.allenliu.versionchecklib.v2.callback;

import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklib.v2.builder.UIData;

public interface CustomVersionDialogListener {
    Dialog getCustomVersionDialog(Context context, UIData versionBundle);
}

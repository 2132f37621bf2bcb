// Stand-in for CheckVersionLib's DownloadBuilder (com.allenliu.versionchecklib.v2.builder), which
// no registry here serves. Written from the app's HomeFragment and AboutActivity.
// excuteMission shows the app's own dialog (from its CustomVersionDialogListener) and wires two of
// its views, found by id name in the app's resources:
//   @+id/btn_update_confirm  starts the download and closes the dialog,
//   @+id/btn_update_cancel  closes the dialog.
// The download fetches the UIData's URL with HttpURLConnection on a background thread into the
// app's external files dir (its cache dir if there is none). Nothing is installed, no notification
// is posted and no downloading or failure dialog is shown; getDownloadedFile tells when it is done.
package com.allenliu.versionchecklib.v2.builder;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadBuilder {

    private static final String TAG = "DownloadBuilder";

    private final UIData uiData;
    private CustomVersionDialogListener dialogListener;
    private volatile File downloadedFile;

    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData;
    }

    /** Accepted for the app's sake: the stand-in never shows a downloading dialog. */
    public DownloadBuilder setShowDownloadingDialog(boolean show) {
        return this;
    }

    /** Accepted for the app's sake: the stand-in never shows a failure dialog. */
    public DownloadBuilder setShowDownloadFailDialog(boolean show) {
        return this;
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener listener) {
        dialogListener = listener;
        return this;
    }

    /** Accepted for the app's sake: the stand-in posts no notification. */
    public DownloadBuilder setNotificationBuilder(NotificationBuilder notificationBuilder) {
        return this;
    }

    /** Accepted for the app's sake, which always forces it: the stand-in always downloads anew. */
    public DownloadBuilder setForceRedownload(boolean force) {
        return this;
    }

    /** The downloaded file once the download has finished, null until then. */
    public File getDownloadedFile() {
        return downloadedFile;
    }

    public void excuteMission(final Context context) {
        final Dialog dialog = dialogListener.getCustomVersionDialog(context, uiData);
        dialog.show();
        View commit = findByName(dialog, context, "btn_update_confirm");
        View cancel = findByName(dialog, context, "btn_update_cancel");
        if (commit != null) {
            commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    download(context);
                }
            });
        }
        if (cancel != null) {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }

    private static View findByName(Dialog dialog, Context context, String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        View view = id == 0 ? null : dialog.findViewById(id);
        if (view == null) {
            Log.w(TAG, "the version dialog has no view with id " + name);
        }
        return view;
    }

    private void download(Context context) {
        final String url = uiData.getDownloadUrl();
        File dir = context.getApplicationContext().getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getApplicationContext().getCacheDir();
        }
        String name = url == null ? null : Uri.parse(url).getLastPathSegment();
        final File file = new File(dir, name == null || name.isEmpty() ? "update.apk" : name);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    fetch(url, file);
                    downloadedFile = file;
                    Log.i(TAG, "downloaded " + url + " to " + file);
                } catch (IOException | RuntimeException e) {
                    Log.w(TAG, "download of " + url + " failed", e);
                }
            }
        }, "version-download").start();
    }

    private static void fetch(String url, File file) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        try {
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code);
            }
            File part = new File(file.getPath() + ".part");
            try (InputStream in = conn.getInputStream();
                 OutputStream out = new FileOutputStream(part)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                }
            }
            if (!part.renameTo(file) && !(file.delete() && part.renameTo(file))) {
                throw new IOException("cannot move " + part + " to " + file);
            }
        } finally {
            conn.disconnect();
        }
    }
}

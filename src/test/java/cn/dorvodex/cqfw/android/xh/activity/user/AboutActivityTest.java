/*
 * Checks the about screen's version line and its update check against the version the test backend
 * reports: a newer version brings a dialog with release notes, the same version a short note, and
 * an empty version an error toast.
 */
package cn.dorvodex.cqfw.android.xh.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.dorvodex.cqfw.android.xh.R;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest extends UserScreens {

    @Test
    public void aNewerVersionOnTheServerIsOffered() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("产权交易 V1.0", text(about, R.id.tv_version));
        // dialogAfterCheck resets ShadowDialog first, so a dialog left from earlier cannot match.
        Dialog update = dialogAfterCheck(about, R.id.tv_update_msg);
        assertEquals("1. 新增国资项目统计；\n2. 优化项目筛选；\n3. 修复已知问题。",
                ((TextView) update.findViewById(R.id.tv_update_msg)).getText().toString());
        // Cancel must close the update dialog.
        update.findViewById(R.id.btn_update_cancel).performClick();
        assertFalse(update.isShowing());
    }

    @Test
    public void theSameVersionIsLatestAndNoVersionIsAnError() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        try {
            // With the server at "1", the check ends in the note held in tv_coming_value instead
            // of the update dialog.
            backend.setAppVersion("1");
            final Dialog latest = dialogAfterCheck(about, R.id.tv_coming_value);
            assertEquals("当前已是最新版本", ((TextView) latest.findViewById(R.id.tv_coming_value)).getText().toString());
            // The note closes by itself, and the test waits until it is gone before the next tap.
            waitFor("the note to close", () -> !latest.isShowing());
            backend.setAppVersion("");
            assertEquals("服务器异常,请稍后再试", toastAfter(about, R.id.btn_app_update));
        } finally {
            // finally puts the server back at "2", the version the first test expects, even when
            // an assertion fails.
            backend.setAppVersion("2");
        }
    }

    /** Taps 检查更新 and waits for a dialog holding the view. */
    private static Dialog dialogAfterCheck(AboutActivity about, final int view) {
        ShadowDialog.reset();
        click(about, R.id.btn_app_update);
        // The view id chooses the kind of dialog: tv_update_msg for the update offer and
        // tv_coming_value for the note. Any other dialog keeps the wait going.
        waitFor("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(view) != null);
        return ShadowDialog.getLatestDialog();
    }
}

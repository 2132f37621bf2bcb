/*
 * Exercises UserInfoActivity against the test server: a seeded user's fields, tags and zone; a
 * full edit round trip; and a save that leaves gender unset. The round trip covers validation
 * toasts, the birthday, gender, SMS and zone pickers, and the 投资偏好 drawer. Each test calls logIn,
 * then open(), which waits until the fields have loaded. Views are driven through UserScreens'
 * helpers. ll_right first switches to edit mode and, tapped again, saves. Reopening the activity
 * shows that the saved values come back from the server.
 */
package cn.dorvodex.cqfw.android.xh.activity.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import cn.dorvodex.cqfw.android.xh.R;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest extends UserScreens {

    @Test
    public void showsTheSeededUsersFieldsTagsAndZone() {
        logIn("10001", "test");
        UserInfoActivity info = open();
        // shown joins the texts of the given ids with single spaces, in id order, so this is the
        // nine fields of user 10001.
        assertEquals("张三 test@example.com zhangsan_wx 13800000001 重庆城投置业有限公司 1990-5-3 男 重庆市-重庆市-渝中区 是",
                shown(info, R.id.tv_realname, R.id.tv_email, R.id.tv_wx, R.id.tv_mobile, R.id.tv_company, R.id.tv_birthday,
                        R.id.tv_gender, R.id.tv_zone, R.id.tv_message));
        // Outside edit mode the et_ inputs are hidden and the tv_ views carry the values.
        assertEquals(View.GONE, info.findViewById(R.id.et_email).getVisibility());

        // 产股权 C and D of "C,D,ZC01,ZZ01" are ticked (ZC01 and ZZ01 are in the other lists)
        assertEquals("[制造业, 电力、热力、燃气及水生产和供应业]", ticked(likes(info, R.id.tv_name_cgq, "产股权")).toString());

        // the zone picker starts on the user's zone
        click(info, R.id.ll_right);
        // ll_right is tapped first to enter edit mode before the zone field is tapped.
        click(info, R.id.et_zone);
        assertEquals("[重庆市, 重庆市, 渝中区]", wheels(picker()).toString());
    }

    @Test
    public void editWithPickersAndTagsSaveAndReload() throws Exception {
        // A fresh account keeps edits off the seeded user 10001 that the other test reads. The
        // array holds the id, the name and the phone.
        String[] account = newAccount();
        logIn(account[0], account[1]);
        UserInfoActivity info = open();
        assertEquals("否", text(info, R.id.tv_message));
        click(info, R.id.ll_right);
        assertEquals("保存", text(info, R.id.tv_right));
        assertEquals(View.VISIBLE, info.findViewById(R.id.et_email).getVisibility());
        assertEquals(account[2], text(info, R.id.et_mobile));

        // Each toastAfter taps save and returns the validation toast. This walks the checks in
        // order: empty email, bad email format, empty mobile, 10 digits (1361234567), then an
        // 11-digit number starting 12 that is rejected on format.
        assertEquals("请输入电子邮箱", toastAfter(info, R.id.ll_right));
        type(info, R.id.et_email, "a@b");
        assertEquals("请输入正确的邮箱格式", toastAfter(info, R.id.ll_right));
        type(info, R.id.et_email, "new@example.com");
        type(info, R.id.et_mobile, "");
        assertEquals("请输入手机号", toastAfter(info, R.id.ll_right));
        type(info, R.id.et_mobile, "1361234567");
        assertEquals("请输入11位的手机号", toastAfter(info, R.id.ll_right));
        type(info, R.id.et_mobile, "12612345678");
        assertEquals("请输入正确格式的手机号", toastAfter(info, R.id.ll_right));
        // 136 followed by an 8-digit unique() gives an 11-digit number no other account in this
        // JVM uses.
        String phone = "136" + unique();
        type(info, R.id.et_mobile, phone);

        click(info, R.id.et_birthday);
        // Cancelling the date picker leaves the birthday empty.
        press(picker(), "取消");
        assertEquals("", text(info, R.id.et_birthday));
        click(info, R.id.et_birthday);
        Dialog date = picker();
        // The year wheel starts 200 years before the current year, so 1988 sits at index 200 minus
        // the number of years since 1988.
        spin(date, 0, 1988 - (Calendar.getInstance().get(Calendar.YEAR) - 200));
        // The month and day wheels count from zero, so index 4 is 05 and index 19 is 20, giving
        // 1988-05-20.
        spin(date, 1, 4);
        spin(date, 2, 19);
        press(date, "确定");
        assertEquals("1988-05-20", text(info, R.id.et_birthday));
        click(info, R.id.et_gender);
        Dialog gender = picker();
        // On the gender wheel index 1 is 女, and on the SMS wheel index 0 is 是.
        spin(gender, 0, 1);
        press(gender, "确定");
        assertEquals("女", text(info, R.id.et_gender));
        click(info, R.id.et_message);
        Dialog sms = picker();
        spin(sms, 0, 0);
        press(sms, "确定");
        assertEquals("是", text(info, R.id.et_message));
        click(info, R.id.et_zone);
        Dialog zone = picker();
        // With no zone saved, all three wheels start on their first entries.
        assertEquals("[北京市, 北京市, 西城区]", wheels(zone).toString());
        NumberPicker provinces = views(zone.getWindow().getDecorView(), NumberPicker.class).get(0);
        // Turning the province wheel fires its change listener through spin, which reloads the
        // city and county wheels at their first entries. The county wheel's index 1 is then 江北区.
        spin(zone, 0, Arrays.asList(provinces.getDisplayedValues()).indexOf("重庆市"));
        spin(zone, 2, 1);
        press(zone, "确定");
        assertEquals("重庆市-重庆市-江北区", text(info, R.id.et_zone));

        RecyclerView list = likes(info, R.id.tv_name_cgq, "产股权");
        // A tick confirmed with btn_like_complete closes the drawer. The 企业资产 tick is then dropped
        // by btn_like_cancel, as the empty list after reloading shows.
        rows(list).get(0).performClick();
        click(info, R.id.btn_like_complete);
        assertDrawer(info, false);
        list = likes(info, R.id.tv_name_qyzz, "企业资产");
        rows(list).get(1).performClick();
        click(info, R.id.btn_like_cancel);
        list = likes(info, R.id.tv_name_zzkg, "增资扩股");
        rows(list).get(0).performClick();
        assertEquals("[新一代信息技术]", ticked(list).toString());
        click(info, R.id.btn_like_complete);

        assertEquals("修改成功", toastAfter(info, R.id.ll_right));
        assertEquals("编辑", text(info, R.id.tv_right));
        assertEquals("new@example.com", text(info, R.id.tv_email));
        assertEquals(View.GONE, info.findViewById(R.id.et_email).getVisibility());

        info = open();
        assertEquals("new@example.com " + phone + " 1988-05-20 女 重庆市-重庆市-江北区 是",
                shown(info, R.id.tv_email, R.id.tv_mobile, R.id.tv_birthday, R.id.tv_gender, R.id.tv_zone, R.id.tv_message));
        list = likes(info, R.id.tv_name_cgq, "产股权");
        // The first 产股权 row, ticked earlier, survived the save and reload.
        assertEquals("[农、林、牧、渔业]", ticked(list).toString());
        // outside edit mode the list is read-only
        assertEquals(View.GONE, info.findViewById(R.id.ll_bottom_like_bar).getVisibility());
        // Outside edit mode, clicking another row leaves the ticks unchanged.
        rows(list).get(1).performClick();
        assertEquals("[农、林、牧、渔业]", ticked(list).toString());
        assertEquals("[]", ticked(likes(info, R.id.tv_name_qyzz, "企业资产")).toString());
        assertEquals("[新一代信息技术]", ticked(likes(info, R.id.tv_name_zzkg, "增资扩股")).toString());
    }

    @Test
    public void savingOtherFieldsLeavesAnUnsetGenderUnset() throws Exception {
        String[] account = newAccount();
        logIn(account[0], account[1]);
        UserInfoActivity info = open();
        // A freshly registered account has no gender.
        assertEquals("", text(info, R.id.tv_gender));
        click(info, R.id.ll_right);
        type(info, R.id.et_email, "plain@example.com");
        assertEquals("修改成功", toastAfter(info, R.id.ll_right));
        info = open();
        assertEquals("plain@example.com", text(info, R.id.tv_email));
        // Saving only the email does not fill in a gender.
        assertEquals("", text(info, R.id.tv_gender));
    }

    private static UserInfoActivity open() {
        final UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // The fields arrive asynchronously. A non-empty tv_username marks them as loaded.
        waitFor("the user's fields", () -> !text(info, R.id.tv_username).isEmpty());
        return info;
    }

    /** Taps a 投资偏好 tag: the drawer opens on that list, loaded. */
    private static RecyclerView likes(final UserInfoActivity info, int tag, String title) {
        click(info, tag);
        // Waiting for adapter rows ensures the tapped list has been fetched before its title and
        // rows are checked.
        waitFor("the " + title + " list", () -> ((RecyclerView) info.findViewById(R.id.rv_userlike_list)).getAdapter().getItemCount() > 0);
        assertEquals(title, text(info, R.id.tv_userlike_name));
        assertDrawer(info, true);
        return info.findViewById(R.id.rv_userlike_list);
    }

    private static void assertDrawer(UserInfoActivity info, boolean open) {
        // the drawer slides frame by frame on the looper's clock
        DrawerLayout drawer = info.findViewById(R.id.drawer_layout);
        // Thirty frames of 20 ms each give the drawer 600 ms of looper time to finish sliding.
        // Without this, isDrawerOpen would read a drawer still in mid-slide.
        for (int i = 0; i < 30; i++) {
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals(open, drawer.isDrawerOpen(info.findViewById(R.id.drawer_content)));
    }

    /** The names of the ticked (blue) rows. */
    private static List<String> ticked(RecyclerView list) {
        List<String> out = new ArrayList<>();
        int blue = ContextCompat.getColor(list.getContext(), R.color.theme_blue);
        for (View row : rows(list)) {
            TextView name = row.findViewById(R.id.user_tv_like_name);
            // A row counts as ticked only when its text colour equals theme_blue exactly.
            if (name.getCurrentTextColor() == blue) {
                out.add(name.getText().toString());
            }
        }
        return out;
    }

    private static String shown(UserInfoActivity info, int... ids) {
        StringBuilder s = new StringBuilder();
        for (int id : ids) {
            // The separator goes in only once the builder holds text, so an empty first field adds
            // no leading space and the next field follows with none.
            s.append(s.length() > 0 ? " " : "").append(text(info, id));
        }
        return s.toString();
    }

    /** The item each wheel shows. */
    private static List<String> wheels(Dialog dialog) {
        List<String> out = new ArrayList<>();
        for (NumberPicker w : views(dialog.getWindow().getDecorView(), NumberPicker.class)) {
            // The wheel's value is used as an index into its displayed values.
            out.add(w.getDisplayedValues()[w.getValue()]);
        }
        return out;
    }

    /** Turns a wheel to the value, as a finger would. */
    private static void spin(Dialog dialog, int wheel, int value) {
        NumberPicker w = views(dialog.getWindow().getDecorView(), NumberPicker.class).get(wheel);
        int old = w.getValue();
        w.setValue(value);
        // NumberPicker.setValue does not call the change listener, so spin calls it by hand with
        // the old and new values. The linked address wheels rely on this call to reload.
        if (shadowOf(w).getOnValueChangeListener() != null) {
            shadowOf(w).getOnValueChangeListener().onValueChange(w, old, value);
        }
    }
}

package cn.dorvodex.cqfw.android.xh;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.bumptech.glide.Glide;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import backend.BackendServer;
import cn.dorvodex.cqfw.android.xh.activity.user.UserLoginActivity;
import cn.dorvodex.cqfw.android.xh.global.GlobalParams;
import cn.dorvodex.cqfw.android.xh.utils.FragmentFactory;
import cn.dorvodex.cqfw.android.xh.utils.HttpUtils;

/**
 * Shared by the tests of the app's jobs: the backend stand-in (started once, as the app's HTTP
 * proxy), a clean login state, and the host's part of Android: idling the main looper until an
 * answer has arrived, and building the activity that a screen started.
 */
public abstract class AppTestBase {

    protected static BackendServer backend;

    @Before
    public void startBackendAndLogOut() throws Exception {
        if (backend == null) {
            backend = BackendServer.start(0);
            backend.useAsProxy();
        }
        GlobalParams.LOGIN = false;
        GlobalParams.USERID = "";
        GlobalParams.CLAZZ_AFTER_LOGIN = "";
        // the tabs' fragments and the request queue are kept for the process; each test starts a new app
        FragmentFactory.mFragmentMap.clear();
        RequestQueue queue = ReflectionHelpers.getStaticField(HttpUtils.class, "mQueue");
        if (queue != null) {
            queue.stop();
            ReflectionHelpers.setStaticField(HttpUtils.class, "mQueue", null);
        }
    }

    /** Runs the main looper until condition holds (Volley and Glide answer on their own threads). */
    public static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting for " + what);
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper until every request the app has sent is answered and its answer handed
     * to the screen (answers may come back in another order than they were asked).
     */
    public static void waitForAnswers() {
        RequestQueue queue = ReflectionHelpers.getStaticField(HttpUtils.class, "mQueue");
        if (queue == null) {
            return;
        }
        final Set<?> current = ReflectionHelpers.getField(queue, "mCurrentRequests");
        waitFor("the answers", () -> {
            synchronized (current) {
                return current.isEmpty();
            }
        });
    }

    /** Runs the main looper for ms of real time (Rx timers run on real time). */
    public static void idleFor(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The intent that from started last, checked to open target. */
    public static Intent startedIntent(Activity from, Class<? extends Activity> target) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started from " + from.getClass().getSimpleName(), intent);
        if (!target.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName() + ", not " + target.getName());
        }
        return intent;
    }

    /** Builds the activity that from started, as Android would, with that intent. */
    public static <T extends Activity> T follow(Activity from, Class<T> target) {
        return Robolectric.buildActivity(target, startedIntent(from, target)).setup().get();
    }

    /** Every row of a list, laid out tall enough to bind each one. */
    public static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 200000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(list.findViewHolderForAdapterPosition(i).itemView);
        }
        return rows;
    }

    /** The code of the captcha the login screen shows, once its image has loaded. */
    public static String captcha(final UserLoginActivity login) {
        final String token = String.valueOf((Object) ReflectionHelpers.getField(login, "token"));
        waitFor("the captcha", () -> ((ImageView) login.findViewById(R.id.iv_auth_code)).getDrawable() != null
                && backend.captchaCode(token) != null);
        return backend.captchaCode(token);
    }

    /** Runs action while the stand-in can't be reached (HTTP and HTTPS), as with the network down. */
    public static void serverDown(Runnable action) {
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", "1"); // nothing answers there
        System.setProperty("https.proxyPort", "1");
        try {
            action.run();
        } finally {
            System.setProperty("http.proxyPort", port);
            System.setProperty("https.proxyPort", port);
        }
    }

    /**
     * Binds row from (whose image comes from the stand-in) and at once, as a fast scroll does, row to
     * (a C02 project: the app's logo) in the same view; returns its image once from's would have come.
     */
    @SuppressWarnings("unchecked")
    public static Drawable rebindWhileLoading(RecyclerView list, int from, int to, int imageId) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(from);
        ImageView image = holder.itemView.findViewById(imageId);
        // from's image must not be at hand, so that its load is still under way when to is bound
        Glide.clear(image);
        Glide.get(list.getContext()).clearMemory();
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).onBindViewHolder(holder, from);
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).onBindViewHolder(holder, to);
        idleFor(1500);
        return image.getDrawable();
    }

    /** Same, keeping the controller (for onNewIntent or finishing later). */
    public static <T extends Activity> ActivityController<T> followController(Activity from, Class<T> target) {
        return Robolectric.buildActivity(target, startedIntent(from, target)).setup();
    }
}

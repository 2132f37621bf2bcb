/*
 * Keeps one app-wide list of activities. getInstance lazily builds the single shared instance, and
 * callers register an activity with addActivity and take it out with removeActivity.
 */
package cn.dorvodex.cqfw.android.xh.activity.base;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * 打开的activity的集合
 */
public class ExitApplication {

    private static ExitApplication instance;
    private final List<Activity> activityList = new LinkedList<Activity>();

    private ExitApplication() {
    }

    /**
     * synchronized ensures that two first calls on different threads still create only one
     * instance.
     */
    public static synchronized ExitApplication getInstance() {
        if (instance == null) {
            instance = new ExitApplication();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }
}

package cn.dorvodex.cqfw.android.xh.activity.base;

import android.support.v4.app.FragmentActivity;

/**
 * BaseActivity的父类: a support FragmentActivity, so screens get getSupportFragmentManager and
 * permission results pass through to it.
 */
public class ObjectActivity extends FragmentActivity {
}

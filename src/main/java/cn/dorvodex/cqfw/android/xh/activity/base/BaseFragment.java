/*
 * Empty Fragment subclass that adds nothing to the support Fragment.
 */
package cn.dorvodex.cqfw.android.xh.activity.base;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
}

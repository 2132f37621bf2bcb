/*
 * Maps tab positions to fragment instances and caches each one in a shared static map, so repeated
 * requests for the same position return the same object. Positions 0 to 3 create fragments from
 * the home package and 4 to 7 from the news package. Callers pass one of the TAB_ constants.
 */
package cn.dorvodex.cqfw.android.xh.utils;

import cn.dorvodex.cqfw.android.xh.activity.base.BaseFragment;
import cn.dorvodex.cqfw.android.xh.activity.home.frag.HomeFragment;
import cn.dorvodex.cqfw.android.xh.activity.home.frag.NationalFragment;
import cn.dorvodex.cqfw.android.xh.activity.home.frag.ProjectFragment;
import cn.dorvodex.cqfw.android.xh.activity.home.frag.UserFragment;
import cn.dorvodex.cqfw.android.xh.activity.news.frag.CreditFragment;
import cn.dorvodex.cqfw.android.xh.activity.news.frag.IndustryFragment;
import cn.dorvodex.cqfw.android.xh.activity.news.frag.LawFragment;
import cn.dorvodex.cqfw.android.xh.activity.news.frag.NoticeFragment;

import java.util.HashMap;
import java.util.Map;

public class FragmentFactory {

    /**
     * These constants serve as both map keys and switch labels, so each must stay unique.
     */
    public final static int TAB_HOME = 0;
    public final static int TAB_PROJECT = 1;
    public final static int TAB_NATIONAL = 2;
    public final static int TAB_USER = 3;
    public final static int TAB_INDUSTRY = 4;
    public final static int TAB_LAW = 5;
    public final static int TAB_NOTICE = 6;
    public final static int TAB_CREDIT = 7;

    /**
     * Public and static, so the map lives as long as the class is loaded and any class can read or
     * clear it. Clearing it forces fresh fragments on the next call.
     */
    public static Map<Integer, BaseFragment> mFragmentMap = new HashMap<>();

    public static BaseFragment createFragment(int position) {
        // A cache hit skips the switch entirely and returns the stored instance.
        BaseFragment fragment = mFragmentMap.get(position);
        if (fragment == null) {
            switch (position) {
                case TAB_HOME:
                    // 主页
                    fragment = new HomeFragment();
                    break;
                case TAB_PROJECT:
                    // 项目
                    fragment = new ProjectFragment();
                    break;
                case TAB_NATIONAL:
                    fragment = new NationalFragment();
                    break;
                case TAB_USER:
                    // 个人中心
                    fragment = new UserFragment();
                    break;
                case TAB_INDUSTRY:
                    // 行业资讯
                    fragment = new IndustryFragment();
                    break;
                case TAB_LAW:
                    // 法规资料
                    fragment = new LawFragment();
                    break;
                case TAB_NOTICE:
                    // 相关通知
                    fragment = new NoticeFragment();
                    break;
                case TAB_CREDIT:
                    // 企业信用
                    fragment = new CreditFragment();
                    break;
                // An unknown position leaves fragment null, and that null is stored and returned.
                // Because get then yields null again, later calls retry the switch rather than
                // keep the null.
                default:
                    break;
            }
            mFragmentMap.put(position, fragment);
        }
        return fragment;
    }
}

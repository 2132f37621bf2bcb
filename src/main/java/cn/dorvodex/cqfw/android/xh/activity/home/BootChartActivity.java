/*
 * Shows a swipeable first-run guide, and from its last page it records in the private "config"
 * preferences that the guide is done, then opens HomeActivity. onCreate builds every page in code
 * and stores the pages in ViewPagerList. The adapter pa serves pages from that list by position.
 * onPageChangeListener reveals the "立 即 体 验" button once the last served page is selected. Writing
 * "bootchart" as false is what stops WelcomeActivity from routing here on later launches. Both pa
 * and the listener read ViewPagerList, so the list is filled before setAdapter is called at the
 * end of onCreate.
 */
package cn.dorvodex.cqfw.android.xh.activity.home;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dorvodex.cqfw.android.xh.R;
import cn.dorvodex.cqfw.android.xh.activity.base.ObjectWelcomeActivity;
import cn.dorvodex.cqfw.android.xh.ui.PointWidget;
import cn.dorvodex.cqfw.android.xh.utils.DisplayUtils;
import cn.dorvodex.cqfw.android.xh.utils.VersionUtils;

import java.util.ArrayList;

public class BootChartActivity extends ObjectWelcomeActivity {
    private ViewPager viewPager;
    //ViewPager的页面集合
    private ArrayList<View> ViewPagerList;
    private PointWidget pw;// 白点
    private SharedPreferences sp;
    /**
     * Kept as a field because onPageSelected makes this entry button visible on the last served
     * page.
     */
    private TextView textView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boot_chart);

        // Same file and key that WelcomeActivity reads at startup to choose between this guide and
        // the splash screen.
        sp = getSharedPreferences("config", MODE_PRIVATE);

        pw = (PointWidget) findViewById(R.id.pw_welcome_ponit);

        //初始化ViewPager集合
        ViewPagerList = new ArrayList<>();

        viewPager = (ViewPager) findViewById(R.id.viewpager);

        LinearLayout.LayoutParams image_params = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        final ImageView view1 = new ImageView(this);

        view1.setAdjustViewBounds(false);
        view1.setScaleType(ImageView.ScaleType.FIT_XY);

        final ImageView view2 = new ImageView(this);

        view2.setAdjustViewBounds(false);
        view2.setScaleType(ImageView.ScaleType.FIT_XY);

        final ImageView view3 = new ImageView(this);

        view3.setAdjustViewBounds(false);
        view3.setScaleType(ImageView.ScaleType.FIT_XY);

        final RelativeLayout rl = new RelativeLayout(this);

        //显示版本号的控件
        TextView textViewVersion = new TextView(this);
        RelativeLayout.LayoutParams versionParams = new RelativeLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //设置显示版本号控件的位置
        versionParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        versionParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Places the version label 122dp above the bottom, above the entry button, which sits 60dp
        // from the bottom.
        versionParams.setMargins(0, 0, 0, DisplayUtils.dp2px(this, 122));
        textViewVersion.setLayoutParams(versionParams);
        textViewVersion.setText(VersionUtils.getAppVersion(this));
        textViewVersion.setTextColor(Color.parseColor("#d12b1d"));
        textViewVersion.setTextSize(16);

        textView = new TextView(this);
        RelativeLayout.LayoutParams textView_params = new RelativeLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        textView_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        textView_params.setMargins(0, 0, 0, DisplayUtils.dp2px(this, 60));
        textView.setLayoutParams(textView_params);
        textView.setText("立 即 体 验");
        textView.setTextColor(Color.parseColor("#d12b1d"));
        textView.setTextSize(22);
        textView.setBackgroundResource(R.mipmap.text_bg_common_red_border);
        textView.setPadding(DisplayUtils.dp2px(this, 60), DisplayUtils.dp2px(this, 10), DisplayUtils.dp2px(this, 60), DisplayUtils.dp2px(this, 10));
        // Hidden until onPageSelected reaches the last served page; nothing hides it again, so it
        // stays visible after swiping back.
        textView.setVisibility(View.INVISIBLE);

        //准备最后一页布局
        final ImageView lastView = new ImageView(this);
        lastView.setAdjustViewBounds(false);
        lastView.setScaleType(ImageView.ScaleType.FIT_XY);
        lastView.setLayoutParams(image_params);
        lastView.setImageResource(R.mipmap.welcome_bg);
        rl.removeAllViews();
        // Children are drawn in the order added, so the entry button and the version label appear
        // over the background image.
        rl.addView(lastView);
        rl.addView(textView);
        rl.addView(textViewVersion);
        //设置单击事件
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击后去到homeActivity
                SharedPreferences.Editor editor = sp.edit();
                editor.putBoolean("bootchart", false);
                editor.commit();
                Intent intent = new Intent();
                intent.setClass(BootChartActivity.this, HomeActivity.class);
                startActivity(intent);
                finish();
            }
        });

        final ImageView view4 = new ImageView(this);
        view1.setImageResource(R.mipmap.welcome_bg);
        view2.setImageResource(R.mipmap.welcome_bg);

        //把页面添加到ViewPager集合里面
        ViewPagerList.add(view1);
        ViewPagerList.add(view2);
        ViewPagerList.add(rl);
        // Four entries are added, but getCount returns size minus one, so only positions 0 to 2
        // (view1, view2, rl) are ever instantiated.
        ViewPagerList.add(view4);

        //设置白点的数量
        pw.setPointCount(ViewPagerList.size() - 1);

        //设置ViewPager的adapter
        viewPager.setAdapter(pa);
        //设置ViewPager的监听事件
        viewPager.setOnPageChangeListener(onPageChangeListener);
    }

    //ViewPager的监听事件onPageChangeListener
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        //滚动到最后一个时候的动画效果
        @Override
        public void onPageSelected(int index) {
            // Example: with four list entries, size minus two is 2, the position of rl and the
            // last of the three served pages, so the button is shown and the show animation starts
            // there.
            pw.setPoint(index);
            if (index == ViewPagerList.size() - 2) {
                Animation anim = AnimationUtils.loadAnimation(BootChartActivity.this, R.anim.show);
                textView.setVisibility(View.VISIBLE);
                textView.startAnimation(anim);
            }
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }


    };
    private PagerAdapter pa = new PagerAdapter() {

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself as the key object, so an identity check
            // is enough.
            return arg0 == arg1;
        }

        @Override
        public int getCount() {
            // Must stay in step with the size-minus-two check in onPageSelected, which assumes the
            // last served page sits one before the list's final entry.
            return ViewPagerList.size() - 1;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(ViewPagerList.get(position));
            return ViewPagerList.get(position);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(ViewPagerList.get(position));
        }

        @Override
        public void finishUpdate(View container) {

        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            // Returning null means the pager keeps no adapter state across recreation.
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }
    };

    @Override
    protected void onResume() {
        // Requests portrait before the base resume runs, and only when another orientation is
        // currently requested.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onResume();
    }
}

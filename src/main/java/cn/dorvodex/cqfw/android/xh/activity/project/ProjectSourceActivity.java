package cn.dorvodex.cqfw.android.xh.activity.project;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.dorvodex.cqfw.android.xh.R;
import cn.dorvodex.cqfw.android.xh.activity.base.BaseActivity;

/**
 * 项目来源: shows the project's page on its source site. Opened by the listed-project details
 * screens with the URL under "source" in the "bundle" extra.
 */
public class ProjectSourceActivity extends BaseActivity {

    private WebView mWvSource;
    private String mSource;//项目来源地址

    @Override
    public void initLayout() {
        setContentView(R.layout.details_activity_project_source);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            mSource = bundle.getString("source");
        }
        mWvSource = (WebView) findViewById(R.id.details_wv_source);
        mWvSource.getSettings().setJavaScriptEnabled(true);
        // 链接在本页内打开
        mWvSource.setWebViewClient(new WebViewClient());
        // Without loaded details the bundle has no "source"; the page then stays blank.
        if (!TextUtils.isEmpty(mSource)) {
            mWvSource.loadUrl(mSource);
        }
    }

    @Override
    public void setListener() {
        mTvTitle.setText("项目来源");
    }
}

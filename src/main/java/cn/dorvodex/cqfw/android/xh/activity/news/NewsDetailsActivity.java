/*
 * Shows one news item. initLayout pulls a serialized JCContentMsg from the intent's "bundle" extra
 * under "data". init fills the title, origin and formatted release date from its ext part, then
 * loads the HTML body from its txt part into a WebView. Before loading, getNewContent rewrites
 * every img tag with Jsoup so the body's pictures fit the screen.
 */
package cn.dorvodex.cqfw.android.xh.activity.news;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import cn.dorvodex.cqfw.android.xh.R;
import cn.dorvodex.cqfw.android.xh.activity.base.BaseActivity;
import cn.dorvodex.cqfw.android.xh.domain.news.JCContentMsg;
import cn.dorvodex.cqfw.android.xh.utils.DateUtils;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 主要功能：新闻详情
 */

public class NewsDetailsActivity extends BaseActivity {

    private JCContentMsg jcContentMsg;
    private TextView mTvNewsTitle,mTvNewsOrigin,mTvNewsDate;
    private WebView mWvNewsDetails;
    /**
     * Starts empty, so a missing txt part skips the WebView load instead of passing null.
     */
    private String txtString = "";

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_news_details);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            jcContentMsg = (JCContentMsg) bundle.getSerializable("data");
        }
        init();
    }

    private void init() {
        mTvNewsTitle = (TextView) findViewById(R.id.tv_news_title);
        mTvNewsOrigin = (TextView) findViewById(R.id.tv_news_origin);
        mTvNewsDate = (TextView) findViewById(R.id.tv_news_date);
        mWvNewsDetails = (WebView) findViewById(R.id.wv_news_details);

        if (jcContentMsg != null && jcContentMsg.getJcContentExt() != null){
            mTvNewsTitle.setText(jcContentMsg.getJcContentExt().getTitle());
            mTvNewsOrigin.setText(jcContentMsg.getJcContentExt().getOrigin());
            mTvNewsDate.setText(DateUtils.dateFormatYMD(jcContentMsg.getJcContentExt().getReleaseDate()));
        }
        if (jcContentMsg != null && jcContentMsg.getJcContentTxt() != null){
            txtString = jcContentMsg.getJcContentTxt().getTxt();
        }
        // getTxt may itself return null, hence both checks. With a null base URL, relative image
        // or link paths in the body have no site to resolve against.
        if (txtString != null && !"".equals(txtString)){
            mWvNewsDetails.loadDataWithBaseURL(null,getNewContent(txtString), "text/html",  "utf-8", null);
        }

    }

    @Override
    public void setListener() {
        mTvTitle.setText("资讯栏目");
    }

    // Scale images to the page width and drop their inline styles
    private String getNewContent(String htmltext){

        // Jsoup wraps the fragment in html, head and body elements, so the returned string is a
        // full document rather than the original snippet.
        Document doc= Jsoup.parse(htmltext);
        Elements elements=doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width","100%").attr("height","auto");
            // The inline style is emptied because a width or height set there would take
            // precedence over the attributes set on the line above.
            element.attr("style","");
        }
        return doc.toString();
    }
}

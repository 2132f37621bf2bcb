/*
 * Shows one trading organisation: its name from the incoming Bundle goes in the header, and its
 * HTML description is fetched by code and name and shown in a WebView. The reply reaches a
 * Handler, which keeps the text in details and renders it after rewriting every image to fit the
 * width.
 */
package cn.dorvodex.cqfw.android.xh.activity.capital;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import cn.dorvodex.cqfw.android.xh.R;
import cn.dorvodex.cqfw.android.xh.activity.base.BaseActivity;
import cn.dorvodex.cqfw.android.xh.domain.capital.CapitalOrganDetailsData;
import cn.dorvodex.cqfw.android.xh.engine.BaseEngine;
import cn.dorvodex.cqfw.android.xh.engine.impl.CapitalEngineImpl;
import cn.dorvodex.cqfw.android.xh.utils.PromptManager;

import com.android.volley.VolleyError;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class OrganDetailsActivity extends BaseActivity {

    private TextView mTvCapitalOrganTitle;
    private WebView mWvCapitalOrganDetails;
    private String instCode;
    private String instName;
    /**
     * HTML text from the last successful reply; set only when non-empty.
     */
    private String details;

    private void showDetails(){
        // details is assigned only in the handler just before this call, so it is non-null and
        // non-empty when the WebView is loaded.
        if(!"".equals(details)){
            mWvCapitalOrganDetails.loadDataWithBaseURL(null,getNewContent(details),"text/html","utf-8",null);
        }
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_organ_details);
        // Without a bundle, instCode and instName stay null, and a null name makes
        // URLEncoder.encode throw before any request is sent.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if(bundle != null){
            instCode = bundle.getString("instCode");
            instName = bundle.getString("instName");
        }

        initView();

        PromptManager.showProgressDialog(this,"加载中");
        getOrganDetailsData();
    }

    private void initView() {
        mTvCapitalOrganTitle = (TextView) findViewById(R.id.tv_capital_organ_title);
        mWvCapitalOrganDetails = (WebView) findViewById(R.id.wv_capital_organ_details);

        // Runs after the bundle is read, so the header shows the name passed by OrganActivity.
        mTvCapitalOrganTitle.setText(instName);
    }

    @Override
    public void setListener() {
        mTvTitle.setText("交易机构详情");
    }

    //图片自适应webview宽度
    private String getNewContent(String htmltext){
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for(Element element : elements){
            element.attr("width","100%").attr("height","auto");
            element.attr("style","");
        }
        return doc.toString();
    }

    private Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {

            // Only request code 33 is handled; other codes are ignored.
            switch (msg.what){
                // 交易机构详情请求成功
                case 33:

                    PromptManager.closeProgressDialog();
                    CapitalOrganDetailsData detailsData = (CapitalOrganDetailsData) msg.obj;

                    if(detailsData != null){

                        // An empty text closes the dialog but leaves the WebView blank with no
                        // message; only a null reply shows the error toast.
                        if(detailsData.getTxt() != null && !TextUtils.isEmpty(detailsData.getTxt())){

                            details = detailsData.getTxt();

                            showDetails();
                        }
                    }else{
                        PromptManager.showToast(getApplicationContext(),"服务器异常,请稍后再试");
                    }
                    break;
            }
        }
    };

    private void getOrganDetailsData() {
        CapitalEngineImpl impl = new CapitalEngineImpl();
        Map<String, String> params = new TreeMap<>();
        params.put("instCode",instCode);
        try {
            // The name is percent-encoded as UTF-8 before it goes into the parameters, so a space
            // becomes + and non-ASCII characters become %XX sequences; the code is sent as is.
            params.put("instName",URLEncoder.encode(instName,"utf-8"));
        } catch (UnsupportedEncodingException e) {
            // If encoding failed, instName would simply be left out of the map.
            e.printStackTrace();
        }

        impl.setmListener(new BaseEngine.HttpRequestListener() {
            @Override
            public void onSuccess(Object obj, int requestCode) {
                Message msg = Message.obtain();
                msg.what = requestCode;
                msg.obj = obj;
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(VolleyError error) {
                // Failure skips the Handler and closes the dialog and shows the toast directly.
                PromptManager.closeProgressDialog();
                PromptManager.showToast(getApplicationContext(), "服务器异常,请稍后再试");
            }
        });
        impl.getCapitalOrganDetailsData(this, params);
    }
}

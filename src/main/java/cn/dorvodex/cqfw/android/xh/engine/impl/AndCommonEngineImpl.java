/*
 * Fetches the home banner list and the app version record with GET requests, parsing the reply
 * body directly with fastjson rather than through a status envelope. Results reach the listener
 * with code 31 for banners and 34 for the version. An empty body yields null with the same code,
 * and a network error goes to onFailure. The listener must be set through setmListener before a
 * response arrives, because both callbacks call it without a null check.
 */
package cn.dorvodex.cqfw.android.xh.engine.impl;

import android.content.Context;

import cn.dorvodex.cqfw.android.xh.domain.home.BannerData;
import cn.dorvodex.cqfw.android.xh.domain.user.AppVersionData;
import cn.dorvodex.cqfw.android.xh.engine.AndCommonEngine;
import cn.dorvodex.cqfw.android.xh.engine.BaseEngine;
import cn.dorvodex.cqfw.android.xh.utils.HttpUtils;
import cn.dorvodex.cqfw.android.xh.utils.PromptManager;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.List;
import java.util.Map;

/**
 * 与Android软件信息相关的接口实现类
 *
 */
public class AndCommonEngineImpl extends BaseEngine implements AndCommonEngine {
	
	@Override
	public void getHomeBanner(final Context mContext, Map<String, String> params) {
		String url = addParamsByGet("http://cms.example/api/ad/getByType.jspx", params);
		PromptManager.out("banner---url==" + url);

		HttpUtils.getGet(url, mContext, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				PromptManager.out("===业务层===获取banner---" + response);
				// The "" test comes first and cannot throw on null. A null or empty body then
				// falls to the else branch and delivers null with code 31, so listeners must
				// handle a null result.
				if (!"".equals(response) && response != null) {
					// The body must be a JSON array of banner objects, since there is no status
					// wrapper to check here.
					List<BannerData> bannerList = JSON.parseArray(response, BannerData.class);
					mHttpRequestListener.onSuccess(bannerList, 31);
				} else {
					mHttpRequestListener.onSuccess(null, 31);
				}
			}
			
		}, new Response.ErrorListener(){

			@Override
			public void onErrorResponse(VolleyError error) {
				mHttpRequestListener.onFailure(error);
			}
			
		});
	}

	@Override
	public void getAppVersion(final Context mContext, Map<String, String> params) {
		String url = addParamsByGet("http://cms.example/projectList/appConfig/selectByType", params);
		PromptManager.out("url==version==" + url);
		
		HttpUtils.getGet(url, mContext, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				PromptManager.out("===业务层===获取版本号---" + response);
				if (!"".equals(response) && response != null) {
					// Here the body is a single object, parsed to AppVersionData and sent with
					// code 34.
					AppVersionData versionData = JSON.parseObject(response, AppVersionData.class);
					mHttpRequestListener.onSuccess(versionData, 34);
				} else {
					mHttpRequestListener.onSuccess(null, 34);
				}
			}
			
		}, new Response.ErrorListener(){

			@Override
			public void onErrorResponse(VolleyError error) {
				mHttpRequestListener.onFailure(error);
			}
			
		});
	}

}

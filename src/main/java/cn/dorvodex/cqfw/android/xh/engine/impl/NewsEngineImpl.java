/*
 * Loads news pages from the server: industry updates from an address the caller supplies, and the
 * credit rating list and details from fixed addresses. getIndustryData and getCreditsData share
 * one pattern. They parse the reply, check "result" with checkOKWithoutToast_Y, read four integer
 * paging values and a "list" from the entity, and wrap them in NewsData or CreditData. Unlike the
 * capital listing, a missing list throws rather than becoming empty. Industry results go to the
 * listener with the caller's netCode, so one method can serve several screens, while credit lists
 * use code 27. JSON errors become a ParseError passed to onFailure.
 */
package cn.dorvodex.cqfw.android.xh.engine.impl;

import android.content.Context;
import android.text.TextUtils;

import cn.dorvodex.cqfw.android.xh.domain.news.CreditData;
import cn.dorvodex.cqfw.android.xh.domain.news.CreditMsg;
import cn.dorvodex.cqfw.android.xh.domain.news.JCContentMsg;
import cn.dorvodex.cqfw.android.xh.domain.news.NewsData;
import cn.dorvodex.cqfw.android.xh.engine.BaseEngine;
import cn.dorvodex.cqfw.android.xh.engine.NewsEngine;
import cn.dorvodex.cqfw.android.xh.utils.HttpUtils;
import cn.dorvodex.cqfw.android.xh.utils.PromptManager;

import com.alibaba.fastjson.JSON;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 于“News行业动态、信用评级”相关的接口实现类
 *
 */
public class NewsEngineImpl extends BaseEngine implements NewsEngine {

	@Override
	public void getIndustryData(final Context mContext, String url, Map<String, String> params, final int netCode) {
		// The caller-supplied address gets params as a query string, and urlStr, not url, is what
		// is requested.
		String urlStr = addParamsByGet(url, params);
		PromptManager.out("获取行业动态json数据---url==" + url);
		
		HttpUtils.getGet(urlStr, mContext, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				try {
					PromptManager.out("获取行业动态json数据==" + response);

					// A body that is not JSON throws here, and the catch reports it as a failure.
					JSONObject object = new JSONObject(response);
					// On a non-success result, null is delivered with the caller's netCode and the
					// server message is kept in GlobalParams.
					if (checkOKWithoutToast_Y(mContext, object)) {
						String data = object.optString("entity");
						// optString gives "" for a missing entity and "null" for a JSON null. In
						// either case null is delivered, as for a failure.
						if (!TextUtils.isEmpty(data) && !"null".equals(data)) {
							JSONObject dataObject = new JSONObject(data);
							// getInt throws if a paging key is missing or not numeric, though
							// numeric strings like "2" are accepted. The resulting JSONException
							// is reported as a failure.
							int pageNum = dataObject.getInt("pageNum");
							int pageSize = dataObject.getInt("pageSize");
							int total = dataObject.getInt("total");
							int pages = dataObject.getInt("pages");
							// getString throws when "list" is missing, so an entity without a list
							// is reported through onFailure.
							String list = dataObject.getString("list");
							// fastjson maps each element of the list text to JCContentMsg.
							List<JCContentMsg> newsList = JSON.parseArray(list, JCContentMsg.class);
							NewsData newsData = new NewsData();
							newsData.setPageNum(pageNum);
							newsData.setPageSize(pageSize);
							newsData.setTotal(total);
							newsData.setPages(pages);
							newsData.setNewsList(newsList);
							
							// netCode is passed back unchanged so the caller can tell which
							// industry request this answers.
							mHttpRequestListener.onSuccess(newsData, netCode);
						} else {
							mHttpRequestListener.onSuccess(null, netCode);
						}
					} else {
						mHttpRequestListener.onSuccess(null, netCode);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					mHttpRequestListener.onFailure(new ParseError(e));
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				mHttpRequestListener.onFailure(error);
			}
			
		});
	}

	@Override
	public void getCreditsData(final Context mContext, Map<String, String> params) {
		// Fixed address for the credit rating list, with params as its query string.
		String url = addParamsByGet("http://userinterface.example/credits", params);
		PromptManager.out("获取信用评价列表---url==" + url);
		
		HttpUtils.getGet(url, mContext, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				try {
					PromptManager.out("获取信用评价json数据==" + response);

					JSONObject object = new JSONObject(response);
					if (checkOKWithoutToast_Y(mContext, object)) {
						String data = object.optString("entity");
						if (!TextUtils.isEmpty(data) && !"null".equals(data)) {
							JSONObject dataObject = new JSONObject(data);
							// Any missing or non-numeric paging key throws, which is reported as a
							// failure.
							int pageNum = dataObject.getInt("pageNum");
							int pageSize = dataObject.getInt("pageSize");
							int total = dataObject.getInt("total");
							int pages = dataObject.getInt("pages");
							String list = dataObject.getString("list");
							// Same unpacking as getIndustryData, with elements mapped to
							// CreditMsg.
							List<CreditMsg> creditList = JSON.parseArray(list, CreditMsg.class);
							CreditData creditData = new CreditData();
							creditData.setPageNum(pageNum);
							creditData.setPageSize(pageSize);
							creditData.setTotal(total);
							creditData.setPages(pages);
							creditData.setCreditList(creditList);
							
							// Code 27 marks the credit rating list for the listener.
							mHttpRequestListener.onSuccess(creditData, 27);
						} else {
							mHttpRequestListener.onSuccess(null, 27);
						}
					} else {
						mHttpRequestListener.onSuccess(null, 27);
					}

				} catch (JSONException e) {
					e.printStackTrace();
					mHttpRequestListener.onFailure(new ParseError(e));
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				mHttpRequestListener.onFailure(error);
			}

		});
	}

	@Override
	public void getCreditDetailsData(final Context mContext, Map<String, String> params) {
		// Builds the credit detail request from params in the same way as the other calls.
		String url = addParamsByGet("http://userinterface.example/creditDetail", params);
		HttpUtils.getGet(url, mContext, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				try {
					PromptManager.out("获取信用评价详情json数据==" + response);
					JSONObject object = new JSONObject(response);
					if (checkOKWithoutToast_Y(mContext, object)) {
						String data = object.optString("entity");

						if (!TextUtils.isEmpty(data)) {
							if (!"null".equals(data)) {
			
							}
						}
					}  
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// Network errors reach onFailure as Volley reports them.
				mHttpRequestListener.onFailure(error);
			}
		});
	}

}

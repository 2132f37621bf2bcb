/*
 * Loads the list of capital organisations and the details of one organisation with GET requests.
 * Each reply must carry "result" and "msg", and checkOKWithoutToast_Y decides success. On failure
 * its message is left in GlobalParams and null is delivered. The listing reply's entity holds
 * paging values and a list, which are wrapped in CapitalOrganMsg and sent with code 32. The
 * details entity is parsed into CapitalOrganDetailsData and sent with code 33. Any JSONException
 * becomes a Volley ParseError passed to onFailure, the same path as network errors.
 */
package cn.dorvodex.cqfw.android.xh.engine.impl;

import android.content.Context;
import android.text.TextUtils;

import cn.dorvodex.cqfw.android.xh.domain.capital.CapitalOrganData;
import cn.dorvodex.cqfw.android.xh.domain.capital.CapitalOrganDetailsData;
import cn.dorvodex.cqfw.android.xh.domain.capital.CapitalOrganMsg;
import cn.dorvodex.cqfw.android.xh.engine.BaseEngine;
import cn.dorvodex.cqfw.android.xh.engine.CapitalEngine;
import cn.dorvodex.cqfw.android.xh.utils.HttpUtils;
import cn.dorvodex.cqfw.android.xh.utils.PromptManager;

import com.alibaba.fastjson.JSON;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 于“资本机构”相关的接口实现类
 *
 */
public class CapitalEngineImpl extends BaseEngine implements CapitalEngine {

	@Override
	public void getCapitalOrganData(final Context mContext, Map<String, String> params) {
		// params become the query string, so a map {k=v} gives .../introduces?k=v.
		String url = addParamsByGet("http://userinterface.example/introduces", params);
		PromptManager.out("交易所--url==" + url);
		
		HttpUtils.getGet(url, mContext, new Response.Listener<String>() {
			
			@Override
			public void onResponse(String response) {
				try {
					PromptManager.out("获取交易机构（资本）json数据==" + response);

					// A body that is not JSON throws here, and the catch reports it as a failure.
					JSONObject object = new JSONObject(response);
					// A reply whose "result" is not "success" delivers null with code 32. The
					// server's message is then available in GlobalParams.resultDesc.
					if (checkOKWithoutToast_Y(mContext, object)) {
						String entity = object.optString("entity");
						// optString gives "" for a missing key and the text "null" for a JSON
						// null, and both are rejected. In that case null is delivered, as for a
						// failure.
						if (!TextUtils.isEmpty(entity) && !"null".equals(entity)) {
							JSONObject resultObject = new JSONObject(entity);
							String list = resultObject.optString("list");

							List<CapitalOrganData> capitalOrganList = null;
							// An absent or null list gives an empty list rather than null, so a
							// valid page with no rows still arrives as a CapitalOrganMsg.
							if (!TextUtils.isEmpty(list) && !"null".equals(list)) {

								// fastjson maps each list element to CapitalOrganData.
								capitalOrganList = JSON.parseArray(list,
										CapitalOrganData.class);
							} else {
								capitalOrganList = new ArrayList<CapitalOrganData>();
							}
							CapitalOrganMsg info = new CapitalOrganMsg();
							// getString throws if any paging key is missing, which is reported as
							// a failure. Numbers come back in string form, so 3 becomes "3".
							info.setPageIndex(resultObject.getString("pageNum"));
							info.setPageSize(resultObject.getString("pageSize"));
							info.setTotalData(resultObject.getString("total"));
							info.setTotalPage(resultObject.getString("pages"));
							info.setData(capitalOrganList);

							// Code 32 marks the organisation listing for the listener.
							mHttpRequestListener.onSuccess(info, 32);
						} else {
							mHttpRequestListener.onSuccess(null, 32);
						}
					} else {
						mHttpRequestListener.onSuccess(null, 32);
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
	public void getCapitalOrganDetailsData(final Context mContext, Map<String, String> params) {
		String url = addParamsByGet("http://userinterface.example/guest/introduce", params);
		PromptManager.out("获取交易机构详情数据---url==" + url);
		
		HttpUtils.getGet(url, mContext, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				try {
					PromptManager.out("获取交易机构详情（资本）json数据==" + response);

					JSONObject object = new JSONObject(response);
					if (checkOKWithoutToast_Y(mContext, object)) {
						String data = object.optString("entity");

						// With no entity, an empty CapitalOrganDetailsData is sent instead of
						// null. So a null with code 33 only ever means the status check failed.
						if (!TextUtils.isEmpty(data) && !"null".equals(data)) {
							CapitalOrganDetailsData detailsData = JSON.parseObject(data, CapitalOrganDetailsData.class);
							mHttpRequestListener.onSuccess(detailsData, 33);
						} else {
							CapitalOrganDetailsData detailsData = new CapitalOrganDetailsData();
							mHttpRequestListener.onSuccess(detailsData, 33);
						}
					} else {
						mHttpRequestListener.onSuccess(null, 33);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// Wrapping in ParseError lets callers handle bad JSON through the same
					// onFailure as network errors.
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

}

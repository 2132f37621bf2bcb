/*
 * Implements UserEngine's user-account network calls, from SMS checks and login through profile
 * edits to paged lists. Each asynchronous method builds a URL and passes it with the params to
 * HttpUtils.getGet or getPost, along with two anonymous Volley listeners, then returns at once.
 * The response listener parses the body as a JSONObject and asks checkOKWithoutToast_Y whether the
 * reply is accepted. It then reports through the inherited mHttpRequestListener, tagging the call
 * with an integer that differs for each method here. Transport errors and org.json parse errors
 * both reach onFailure; authCode is the one blocking call and returns its Bitmap directly.
 */
package cn.dorvodex.cqfw.android.xh.engine.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import cn.dorvodex.cqfw.android.xh.domain.user.CollectProjectData;
import cn.dorvodex.cqfw.android.xh.domain.user.CollectProjectMsg;
import cn.dorvodex.cqfw.android.xh.domain.user.LeaveProjectData;
import cn.dorvodex.cqfw.android.xh.domain.user.LeaveProjectMsg;
import cn.dorvodex.cqfw.android.xh.domain.user.UserData;
import cn.dorvodex.cqfw.android.xh.engine.BaseEngine;
import cn.dorvodex.cqfw.android.xh.engine.UserEngine;
import cn.dorvodex.cqfw.android.xh.utils.HttpUtils;
import cn.dorvodex.cqfw.android.xh.utils.PromptManager;

import com.alibaba.fastjson.JSON;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declares no fields of its own, so every asynchronous result goes to the single
 * mHttpRequestListener from BaseEngine. Two requests in flight at once therefore report to the
 * same listener, and only the integer tag tells them apart.
 */
public class UserEngineImpl extends BaseEngine implements UserEngine {

	@Override
	public void getSerialNum(final Context mContext, Map<String, String> params) {
		String url = "http://userinterface.example/serialnum";
		url = addParamsByGet(url, params);
		PromptManager.out("获取串号---url==" + url);
		HttpUtils.getGet(url, mContext, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				try {
					PromptManager.out("===业务层===获取串号---" + response);
					// A body that is not a JSON object throws JSONException here. It is wrapped in
					// Volley's ParseError so the caller sees it through the same onFailure path as
					// network errors.
					JSONObject jo = new JSONObject(response);
					if (checkOKWithoutToast_Y(mContext, jo)) {
						// getString throws when entity is absent, so an accepted reply without it
						// ends in onFailure, not onSuccess.
						String data = jo.getString("entity");
						mHttpRequestListener.onSuccess(data, 13);
					} else {
						// A rejected reply still arrives as onSuccess, so callers must treat a
						// null payload as failure.
						mHttpRequestListener.onSuccess(null, 13);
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
	public void sendSMS(final Context mContext, Map<String, String> params) {
		String url = "http://userinterface.example/sendSMS";
		HttpUtils.getPost(url, mContext, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				try {
					PromptManager.out("===业务层===注册发送验证码---" + response);
					JSONObject jo = new JSONObject(response);
					if (checkOKWithoutToast_Y(mContext, jo)) {
						String data = jo.getString("msg");
						mHttpRequestListener.onSuccess(data, 14);
					} else {
						mHttpRequestListener.onSuccess(null, 14);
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
		}, params);
	}

	@Override
	public void checkSMS(final Context mContext, Map<String, String> params) {
		String url = "http://userinterface.example/checkSMS";
		HttpUtils.getPost(url, mContext, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				try {
					PromptManager.out("===业务层===注册校验验证码---" + response);
					JSONObject jo = new JSONObject(response);
					if (checkOKWithoutToast_Y(mContext, jo)) {
						mHttpRequestListener.onSuccess("校验成功", 15);
					} else {
						mHttpRequestListener.onSuccess("", 15);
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
		}, params);
	}

	@Override
	public void userRegister(final Context mContext,
			Map<String, String> params) {
		String url = "https://userinterface.example/app/register";
		HttpUtils.getPost(url, mContext, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				try {
					PromptManager.out("===业务层===注册---" + response);
					JSONObject jo = new JSONObject(response);
					if (checkOKWithoutToast_Y(mContext, jo)) {
						mHttpRequestListener.onSuccess("注册成功", 16);
					} else {
						mHttpRequestListener.onSuccess("", 16);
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
		}, params);
	}

	@Override
	public Bitmap authCode(String path) {
		try {
			URL url = new URL(path);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
			// Connect and read each wait up to 10 000 ms, so a slow server can block the caller
			// for about 20 seconds in total.
			conn.setConnectTimeout(10 * 1000);
			conn.setReadTimeout(10 * 1000);
			conn.connect();
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				// try-with-resources closes the stream even though the method returns from inside
				// the block.
				try (InputStream is = conn.getInputStream()) {
					return BitmapFactory.decodeStream(is);
				}
			}
			// Reached only when the status is not 200, because the success branch has already
			// returned.
			conn.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public void userLogin(final Context mContext,
			Map<String, String> params) {
		String url = "https://userinterface.example/app/login";
		HttpUtils.getPost(url, mContext, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				try {
					PromptManager.out("===业务层===登录---" + response);
					JSONObject jo = new JSONObject(response);
					if (checkOKWithoutToast_Y(mContext, jo)) {
						String data = jo.getString("entity");
						mHttpRequestListener.onSuccess(data, 17);
					} else {
						mHttpRequestListener.onSuccess(null, 17);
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
		}, params);
	}

	@Override
	public void userLogout(final Context mContext,
			Map<String, String> params) {
		String url = "http://userinterface.example/app/logout";
		HttpUtils.getPost(url, mContext, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				try {
					PromptManager.out("===业务层===退出登录---" + response);
					JSONObject jo = new JSONObject(response);
					if (checkOKWithoutToast_Y(mContext, jo)) {
						mHttpRequestListener.onSuccess("退出成功", 18);
					} else {
						mHttpRequestListener.onSuccess(null, 18);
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
		}, params);
	}

	@Override
	public void getUserMsg(final Context mContext, Map<String, String> params) {
		String url = "";
		Iterator<String> iterator = params.keySet().iterator();
		while (iterator.hasNext()) {
			String key = iterator.next().toString();
			if ("id".equals(key)) {
				url = "http://userinterface.example/app/user/"
						+ params.get(key);
				break;
			}
		}
		String url_params = addParamsByGet(url, params);
		HttpUtils.getGet(url_params, mContext, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				try {
					PromptManager.out("===业务层===获取用户信息---" + response);
					JSONObject jo = new JSONObject(response);
					if (checkOKWithoutToast_Y(mContext, jo)) {
						String data = jo.getString("entity");
						// fastjson maps entity's fields onto UserData by name and delivers the
						// object with tag 19. A JSON problem thrown by fastjson is not the
						// org.json JSONException caught below.
						UserData entity = JSON.parseObject(data, UserData.class);
						mHttpRequestListener.onSuccess(entity, 19);
					} else {
						mHttpRequestListener.onSuccess(null, 19);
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
	public void saveUserInfoById(final Context mContext,
			Map<String, String> params) {
		String url = "";
		Iterator<String> iterator = params.keySet().iterator();
		while (iterator.hasNext()) {
			String key = iterator.next().toString();
			if ("id".equals(key)) {
				url = "http://userinterface.example/app/user/"
						+ params.get(key);
				break;
			}
		}
		HttpUtils.getPost(url, mContext, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				try {
					PromptManager.out("===业务层===修改用户信息---" + response);
					JSONObject jo = new JSONObject(response);
					if (checkOKWithoutToast_Y(mContext, jo)) {
						mHttpRequestListener.onSuccess("修改成功", 30);
					} else {
						mHttpRequestListener.onSuccess(null, 30);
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
		}, params);
	}

	@Override
	public void changePswById(final Context mContext,
			Map<String, String> params) {
		String url = "";
		Iterator<String> iterator = params.keySet().iterator();
		while (iterator.hasNext()) {
			String key = iterator.next().toString();
			if ("id".equals(key)) {
				url = "https://userinterface.example/app/repwd/"
						+ params.get(key);
				break;
			}
		}
		HttpUtils.getPost(url, mContext, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				try {
					PromptManager.out("===业务层===修改密码---" + response);
					JSONObject jo = new JSONObject(response);
					if (checkOKWithoutToast_Y(mContext, jo)) {
						mHttpRequestListener.onSuccess("修改成功", 20);
					} else {
						mHttpRequestListener.onSuccess(null, 20);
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
		}, params);
	}

	@Override
	public void findPswBack(final Context mContext, Map<String, String> params) {
		String url = "https://userinterface.example/repwd";
		HttpUtils.getPost(url, mContext, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				try {
					PromptManager.out("===业务层===忘记密码---" + response);
					JSONObject jo = new JSONObject(response);
					if (checkOKWithoutToast_Y(mContext, jo)) {
						mHttpRequestListener.onSuccess("修改成功", 29);
					} else {
						mHttpRequestListener.onSuccess("", 29);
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
		}, params);
	}

	@Override
	public void getCollectListByUserId(final Context mContext,
			Map<String, String> params) {

		String url = "";
		Iterator<String> iterator = params.keySet().iterator();
		while (iterator.hasNext()) {
			String key = iterator.next().toString();
			if ("userId".equals(key)) {
				url = "http://userinterface.example/user/"
						+ params.get(key) + "/collections";
				break;
			}
		}
		String url_params = addParamsByGet(url, params);
		PromptManager.out("收藏---url==" + url_params);

		HttpUtils.getGet(url_params, mContext, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				try {
					PromptManager.out("===业务层===获取收藏列表---" + response);
					JSONObject jo = new JSONObject(response);
					if (checkOKWithoutToast_Y(mContext, jo)) {
						// optString returns an empty string for a missing key, and "null" for a
						// JSON null. Both cases count as no data and report null instead of
						// building a message.
						String data = jo.optString("entity");
						if (TextUtils.isEmpty(data)||"null".equals(data)) {
							mHttpRequestListener.onSuccess(null, 25);
							return;
						}
						JSONObject jo_data = new JSONObject(data);
						String result = jo_data.optString("projects");
						// Starts as an empty list so that a missing or null projects field still
						// yields a message with zero items, not a null list.
						List<CollectProjectData> entityList = new ArrayList<CollectProjectData>();
						if (!TextUtils.isEmpty(result)&&!"null".equals(result)) {
							entityList = JSON.parseArray(result,
									CollectProjectData.class);
						}
						CollectProjectMsg mMsg = new CollectProjectMsg();
						// These getString calls throw if a paging key is missing, and that turns
						// the whole reply into onFailure. For example,
						// {"page":"1","pageSize":"10","total":"0","totalPage":"0"} with no
						// projects key gives page 1 of 0 with an empty list.
						mMsg.setPageIndex(jo_data.getString("page"));
						mMsg.setPageSize(jo_data.getString("pageSize"));
						mMsg.setTotalData(jo_data.getString("total"));
						mMsg.setTotalPage(jo_data.getString("totalPage"));
						mMsg.setData(entityList);
						mHttpRequestListener.onSuccess(mMsg, 25);
					} else {
						mHttpRequestListener
								.onSuccess(null, 25);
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
	public void getLeaveListByUserId(final Context mContext,
			Map<String, String> params) {
		String url = "";
		Iterator<String> it = params.keySet().iterator();
		while (it.hasNext()) {
			String key = it.next().toString();
			if ("userId".equals(key)) {
				url = "http://userinterface.example/user/"
						+ params.get(key) + "/messages";
				break;
			}
		}
		String url_params = addParamsByGet(url, params);
		PromptManager.out("留言---url=" + url_params);
		HttpUtils.getGet(url_params, mContext, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				try {
					PromptManager.out("===业务层===获取留言列表---" + response);
					JSONObject jo = new JSONObject(response);
					if (checkOKWithoutToast_Y(mContext, jo)) {
						String data = jo.optString("entity");
						// An absent entity and a JSON null entity both report null with tag 26,
						// before any paging field is read.
						if (TextUtils.isEmpty(data)||"null".equals(data)) {
							mHttpRequestListener.onSuccess(null, 26);
							return;
						}
						JSONObject joData = new JSONObject(data);
						String result = joData.optString("projects");
						List<LeaveProjectData> entityList = new ArrayList<LeaveProjectData>();
						if (!TextUtils.isEmpty(result)&&!"null".equals(result)) {
							entityList = JSON.parseArray(result,
									LeaveProjectData.class);
						}
						LeaveProjectMsg mMsg = new LeaveProjectMsg();
						// As in the collections list, each paging value is kept as the server's
						// string. A missing key throws and ends in onFailure rather than leaving a
						// partly filled LeaveProjectMsg.
						mMsg.setPageIndex(joData.getString("page"));
						mMsg.setPageSize(joData.getString("pageSize"));
						mMsg.setTotalData(joData.getString("total"));
						mMsg.setTotalPage(joData.getString("totalPage"));
						mMsg.setData(entityList);
						mHttpRequestListener.onSuccess(mMsg, 26);
					} else {
						mHttpRequestListener
								.onSuccess(null, 26);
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
}

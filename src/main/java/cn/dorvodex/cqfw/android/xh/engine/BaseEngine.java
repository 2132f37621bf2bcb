/*
 * Base for the request engines: subclasses build GET addresses with addParamsByGet and pass
 * results to the single HttpRequestListener set through setmListener. The check methods read a
 * status code and message from a server reply. They return true only for the success value;
 * otherwise they copy both into static GlobalParams fields, where other code can read the last
 * failure. A JSONException from a missing key is printed and counts as not OK, without updating
 * GlobalParams.
 */
package cn.dorvodex.cqfw.android.xh.engine;

import android.content.Context;

import cn.dorvodex.cqfw.android.xh.global.GlobalParams;

import com.android.volley.VolleyError;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseEngine {
	
	/**网络请求回调接口*/
	protected HttpRequestListener mHttpRequestListener;
	
	/**
	 * 设置网络请求回调接口
	 * */
	public void setmListener(HttpRequestListener mHttpRequestListener) {
		this.mHttpRequestListener = mHttpRequestListener;
	}
	
	/**
	 * Returns url unchanged when params is null or empty. Otherwise it appends '?' and key=value
	 * pairs joined by '&' in the map's iteration order, so {a=1, b=2} on "x" gives "x?a=1&b=2"
	 * (order may differ). A null value is appended as the text "null".
	 */
	protected String addParamsByGet(String url, final Map<String, String> params) {
		if (null != params && params.size() != 0) {
			StringBuilder sb = new StringBuilder();
			sb.append(url);
			sb.append("?");
			for (String key : params.keySet()) {
				sb.append(key).append("=").append(params.get(key)).append("&");
			}
			// Drops the last character, the trailing '&' left by the loop.
			url = sb.substring(0, sb.length() - 1);
		}
		return url;
	}
	
	/**
	 * 网络请求结果处理 ---没有Toast提示
	 * 
	 * @param mContext
	 * @param object
	 */
	protected boolean  checkOKWithoutToast(Context mContext, JSONObject object) {
		boolean result = false;
		try {
			// getString throws if "flag" or "msg" is absent, so a reply missing either is treated
			// as not OK.
			String retCode = object.getString("flag");
			String retMsg = object.getString("msg");
			if ("T".equals(retCode)) {
				result = true;
			} else {
				// Shared static state: each failed check overwrites these values, and a successful
				// check leaves the previous ones in place.
				GlobalParams.resultDesc=retMsg;
				GlobalParams.resultcode=retCode;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 网络请求结果处理 ---没有Toast提示
	 * 
	 * @param mContext
	 * @param object
	 */
	protected boolean  checkOKWithoutToast_Y(Context mContext, JSONObject object) {
		boolean result = false;
		try {
			// Same contract as checkOKWithoutToast, but for replies keyed by "result", where only
			// "success" counts as OK.
			String retCode = object.getString("result");
			String retMsg = object.getString("msg");
			if ("success".equals(retCode)) {
				result = true;
			} else {
				GlobalParams.resultDesc=retMsg;
				GlobalParams.resultcode=retCode;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 网络请求结果处理
	 * 
	 * @param mContext
	 * @param object
	 */
	protected boolean checkOKWithToast(Context mContext, JSONObject object) {
		boolean result = false;
		try {
			// Reads the same keys and updates GlobalParams the same way as checkOKWithoutToast.
			String retCode = object.getString("flag");
			String retMsg = object.getString("msg");
			if ("T".equals(retCode)) {
				result = true;
			} else {
				GlobalParams.resultDesc=retMsg;
				GlobalParams.resultcode=retCode;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 网络请求响应接口
	 * */
	public interface HttpRequestListener {
		/**
		 * netRequestCode tells the listener which request produced result, since an engine sends
		 * all its replies to one listener.
		 */
		public void onSuccess(Object result, int netRequestCode);
		public void onFailure(VolleyError error);
	}
	
}

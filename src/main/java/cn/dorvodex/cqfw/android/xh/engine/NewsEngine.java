package cn.dorvodex.cqfw.android.xh.engine;

import android.content.Context;

import java.util.Map;

/**
 * Tag相关的接口
 *
 */
public interface NewsEngine {
	/**
	 * 获取行业动态json数据
	 * @param mContext
	 * @param url 内容地址(行业动态)
	 */
	void getIndustryData(Context mContext, String url, Map<String, String> params, int netCode);
	/**
	 * 获取行业、信用评级列表json数据
	 * @param mContext
	 * @param params
	 */
	void getCreditsData(Context mContext, Map<String, String> params);
	
	/**
	 * 获取评级详情json数据
	 * @param mContext
	 * @param params
	 */
	void getCreditDetailsData(Context mContext, Map<String, String> params);
}

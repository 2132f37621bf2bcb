package cn.dorvodex.cqfw.android.xh.engine;

import android.content.Context;

import java.util.Map;

/**
 * 响应与“机构介绍”相关的接口
 *
 */
public interface CapitalEngine {
	/**
	 * 获取资本机构列表
	 * @param mContext
	 * @param params
	 */
	void getCapitalOrganData(Context mContext, Map<String, String> params);
	/**
	 * 获取资本机构详情
	 * @param mContext
	 * @param params
	 */
	void getCapitalOrganDetailsData(Context mContext, Map<String, String> params);

}

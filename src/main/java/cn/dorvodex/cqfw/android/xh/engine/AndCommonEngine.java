package cn.dorvodex.cqfw.android.xh.engine;

import android.content.Context;

import java.util.Map;

/**
 * 响应与Android软件信息相关的接口
 *
 */
public interface AndCommonEngine {

	/**
	 * 返回首页banner
	 * @param mContext
	 * @param params
	 */
	void getHomeBanner(Context mContext, Map<String, String> params);

	/**
	 * 返回Android后台配置的版本号
	 * @param mContext
	 * @param params
	 */
	void getAppVersion(Context mContext, Map<String, String> params);
}

package cn.dorvodex.cqfw.android.xh.engine;

import android.content.Context;

import java.util.Map;

/**
 * 响应与首页项目相关的接口
 *
 */
public interface ProjectEngine {
	/**
	 * 获取项目统计数量
	 * @param mContext
	 * @param params
	 */
	void getProjectsStatistics(Context mContext, Map<String, String> params);
	/**
	 * 首页排序
	 * @param mContext
	 * @param params
	 */
	void getPropertySortData(Context mContext, Map<String, String> params);
	
	/**
	 * 排序
	 * @param mContext
	 * @param params
	 */
	void getPropertySortDataTwo(Context mContext, Map<String, String> params);
	
	/**
	 * 搜索排序
	 * @param mContext
	 * @param params
	 */
	void getPropertySortData_Z(Context mContext, Map<String, String> params);
	
	/**
	 * 获得推荐项目
	 * @param mContext
	 * @param params
	 */
	void getRecommendProjects(Context mContext, Map<String, String> params);
	/**
	 * 判断时候收藏了相对应的项目
	 * @param mContext
	 * @param params
	 */
	void getProjectCollectionStatus(Context mContext, Map<String, String> params);
	
	/**
	 * 获得项目统计总金额
	 * @param mContext
	 * @param params
	 */
	void getTotalVolume(Context mContext, Map<String, String> params);
	
	/**
	 * 获得所有机构
	 * @param mContext
	 * @param params
	 */
	void getOrgan(Context mContext, Map<String, String> params);
	/**
	 * 获取全部项目
	 * @param mContext
	 * @param params
	 */
	void getProjects(Context mContext, Map<String, String> params);
	/**
	 * 项目收藏
	 * @param mContext
	 * @param params
	 */
	void collectionById(Context mContext, Map<String, String> params);
	/**
	 * 取消项目收藏
	 * @param mContext
	 * @param params
	 */
	void collectionCancleById(Context mContext, Map<String, String> params);
	/**
	 * 判断是否请求接口(并获取首页需要访问的接口地址)
	 * @param mContext
	 * @param params
	 */
	void availableUrl(Context mContext, Map<String, String> params);
	/**
	 * 获取项目详情
	 * @param mContext
	 * @param params
	 */
	void getDetailsByPid(Context mContext, Map<String, String> params, String projectClassifyCode);
	/**
	 * 用户留言
	 * @param mContext
	 * @param params
	 */
	void leaveMsg(Context mContext, Map<String, String> params);
}

package cn.dorvodex.cqfw.android.xh.engine;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.Map;

/*
 * 处理与用户相关的接口
 * */
public interface UserEngine {

	/**
	 * 登陆接口
	 */
	void userLogin(Context mContext, Map<String, String> params);
	/**
	 * 获取手机验证码
	 */
	void sendSMS(Context mContext, Map<String, String> params);
	/**
	 * 用户注册接口
	 */
	void userRegister(Context mContext, Map<String, String> params);
	/**
	 * 退出接口
	 */
	void userLogout(Context mContext, Map<String, String> params);
	/**
	 * 获取个人信息
	 */
	void getUserMsg(Context mContext, Map<String, String> params);
	/**
	 * 保存更改后的个人信息
	 */
	void saveUserInfoById(Context mContext, Map<String, String> params);
	/**
	 * 收藏列表接口
	 */
	void getCollectListByUserId(Context mContext, Map<String, String> params);
	/**
	 * 留言列表接口
	 */
	void getLeaveListByUserId(Context mContext, Map<String, String> params);
	/**
	 * 密码找回接口
	 */
	void findPswBack(Context mContext, Map<String, String> params);
	/**
	 * 用户密码修改接口
	 */
	void changePswById(Context mContext, Map<String, String> params);
	/**
	 * 获取图片验证码
	 */
	Bitmap authCode(String url);
	/**
	 *获取验证码接口 
	 */
	void getSerialNum(Context mContext, Map<String, String> params);
	/**
	 * 校验短信
	 */
	void checkSMS(Context mContext,Map<String, String> params);
}

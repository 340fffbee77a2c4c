package com.velritec.fgsdk.module.user;

/**
 * 登录验证结果获取接口
 * */
public interface LoginResultCallback {
	/**
	 * 验证成功
	 * 
	 * @param result
	 *            结果信息
	 */
	void onSuccess(String result);

	/**
	 * 验证失败
	 * 
	 * @param result
	 *            错误信息
	 */
	void onFailure(String result);
}

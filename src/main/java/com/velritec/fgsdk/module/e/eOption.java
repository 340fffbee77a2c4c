package com.velritec.fgsdk.module.e;

/**
 * Actions the SDK can carry out; only the declaration order sets their ordinal().
 */
public enum eOption {


	NONE,/*无效动作*/LOGIN,/*登录动作*/REAL_NAME_AUTH,/*实名认证动作*/QUERY_USER,/*查询用户信息动作*/SHARE,/*分享动作*/PAY, /*充值动作*/SWITCHACCOUNT, /*切换账号动作*/BINDLOGIN,/*账号绑定动作*/
	WECHATPAY, /* 微信扫码支付动作*/ALIPAY, /* 支付宝扫码支付动作*/WECHATPAYSUCCESS,/*微信扫码支付成功*/NATIVEPAY	/*原生支付*/

}

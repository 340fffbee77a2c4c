package com.velritec.fgsdk.module.e;

/**
 * Payment channels with server codes; the codes do not match eLogin for the same vendor, for
 * example OPPOPAY is 11 while OPPO login is 9.
 */
public enum ePay {
	H5PAY(0),ALIPAY(1),WECHATSCANPAY(2),WECHATSPUBILCPAY(3),YYBPAY(4),/*
	 * WEB版支付, 支付宝支付, 微信扫码支付, 微信公众号支付, 应用宝支付
	 */WECHATAPPPAY(5),SAMSUNGPAY(6), /*三星支付方式*/
	ANZHIPAY(    7),/*安智充值*/	HAOYOUPAY(    8), /* 好游充值*/OTHER_1(9), OTHER_2(10), OPPOPAY(11),
	/* Oppo充值 */VIVOPAY(12),/*vivo充值*/XIAOMIPAY(13),/*小米充值*/HUAWEIPAY(14),/*华为充值*/
	MEIZUPAY(15),/*魅族充值*/ALIJYPAY(16),/*阿里手游充值*/BAIDUPAY(17),/*百度充值*/QIHOOPAY(18),/*奇虎360充值*/TTPAY(19),/*TT充值*/MMPAY(20),/*移动充值*/LHHPAY(21),/*乐嗨嗨充值*/
	JIUYAOPAY(22),/*久藥充值*/COOLPADPAY(23),/*酷派充值*/LENOVOPAY(24),/*联想充值*/MZWPAY(25),/*摸着玩充值*/DANGLEPAY(26), /*当乐整合cp*/XIAO7PAY(27),/*小7整合cp*/
	YXFanPAY(28),/*游戏爱乾充值*/TEST29(29),/*测试充值方式*/TEST30(30),TEST31(31),TEST32(32),TEST33(33),TEST34(34),TEST35(35),TEST36(36),TEST37(37),TEST38(38),
	PAPAYOUXIPAY(39),/*葩葩游戏充值*/LHHHWPAY(40),/*乐嗨嗨官网充值*/GUOPANPAY(41),/*果盘充值*/LEYOUPAY(42),/*乐游充值*/HULUXIAPAY(43),/* 葫芦侠*/TEST44(44),/*测试充值*/XIANTUPAY(45),HTC(10001),
	/*htc 10001*/CCPAY(10002),/*重宠充值*/LULIPAY(10003),/*鲁哩充值*/QUANQUANPAY(10004),  /*权权*/MUMAYIPAY(10005), YOUYIPAY(10006),/*悠易充值*/DUOJIAOPAY(10007),
	/*多娇的充值*/QUICKSDKPAY(10008),/*快x帮充值*/	XINYOUPAY(10009),/*新游充值*/	JIUWANPAY(10010),/*久玩  充值*/DONGYOUXIPAY(10011),/*动游戏充值*/TANWANPAY(10012),/*贪玩充值*/
	/**
	 * Code 10014 is not assigned here either.
	 */
	MASHANGWANPAY(10013),/*马上玩充值*/XINXIAOHUYU(10015);/*新小虎鱼充值*/;

	private int ordinal;

	ePay(int ordinal) {
		this.ordinal = ordinal;
	}

	public int getOrdinal() {
		return ordinal;
	}
}

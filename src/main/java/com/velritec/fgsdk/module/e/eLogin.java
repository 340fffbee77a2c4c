package com.velritec.fgsdk.module.e;

/**
 * Login channels; the number given to each is the code the server uses, not the Java ordinal.
 */
public enum eLogin {

	GUEST(0), QQ(1), WX(2), PHONE(3),VELRITEC(4), SAMSUNG(5),/*三星登录方式*/
	ANZHI(   6),/*安智登录*/	HAOYOU(   7),/*好游登录*/
	WXSMALLPROJECT(  8),/*微信小程序登录*/OPPO(9),/*Oppo登录*/VIVO(10),/*vivo登录*/MI(11),/*小米登录*/
	HUAWEI(12),/*华为登录*/MEIZU(13),/*魅族登录*/ALIJIUYOU(14),/*阿里九游登录*/BAIDU(15),/*百度登录*/
	QIHOO(16),/*奇虎360登录*/TT(17), /*TT语音登录*/MOVEMM(18), /*咪咕登录*/LEHAIHAI(19),/*乐嗨嗨登录*/
	JIUYAO(20), /*久藥登录*/COOLPAD(21), /*酷派登录*/LENOVO(22), /*联想登录*/MZW(23), /*摸着玩登录*/
	DANGLE(24), /*当乐登录*/XIAO7(25), /*7k7k(小7)登录*/YXFan(26), /*游戏爱乾登录*/TEST27(27),
	TEST28(28), /*测试登录28*/TEST29(29), /*测试登录29*/TEST30(30), /*测试登录30*/TEST31(31),
	TEST32(32), /*测试登录32*/TEST33(33), /*测试登录33*/TEST34(34), /*测试登录34*/TEST35(35),
	TEST36(36), /*测试登录36*/TEST37(37), /*测试登录37*/TEST38(38), /*测试登录38*/PAPAYOUXI(39),
	LHHHW(40),  /*乐嗨嗨官网登录*/GUOPAN(41),   /*果盘登录*/LEYOU(42),  /*乐游登录*/HULUXIA(43),
	TEST44(44),		/*测试登陆*/	XIANTU(45), /*先图登陆*/HTC(10001), CHONECHONG(10002), /*重宠*/
	LULI(10003),     /*鲁哩*/  QUANQUAN(10004),   /*权权*/ MUMAYI(10005), YOUYI(10006), /*悠易*/
	DUOJIAO(10007),     /*多娇*/ QUICKSDK(10008),   /*快X帮 */XINYOU(10009), /*XINYOU (欣游的 )*/
	JIUWAN(10010),     /*久玩*/ DONGYOUXI(10011),    /*动游戏*/TANWAN(10012),  /*贪玩登陆*/
	/**
	 * Code 10014 is not assigned.
	 */
	MASHANGWAN(10013), /* 马上玩登陆*/ XINXIAOHUYU(10015),/* 新小虎鱼登陆*/

	;

	/**
	 * Returns the server code, for example MI gives 11 while ordinal() gives its place in the
	 * list.
	 */
	public int getOrdinal() {
		return this.ordinal;
	}

	protected int ordinal = 0;
	eLogin(int ordinal) {
		this.ordinal = ordinal;
	}

}

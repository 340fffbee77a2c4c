/*
 * Coordinates SDK user login. login and loginWithBean record the login type and the caller's
 * UserListener in static fields, then dispatchLogin sends GUEST to QuickLogin, sends PHONE and
 * other types to platformLogin, and does nothing for QQ and WX. platformLogin posts a signed
 * request to /api/appsdk/login; on success it caches the returned api_token and chains to
 * queryUser, whose response listener saves the user record under fg_user_info and passes it on to
 * userListener. The static username, apiToken and storage fields are shared with the listener
 * classes in this package, so getApiToken, autoLogin, logout and getCachedUserInfo all read the
 * same cached record.
 */
package com.velritec.fgsdk.module.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;

import com.velritec.bean.LoginBean;
import com.velritec.fgsdk.api.FGSDKApi;
import com.velritec.fgsdk.comm.RequestCode;
import com.velritec.fgsdk.module.e.eLogin;
import com.velritec.fgsdk.module.e.eOption;
import com.velritec.fgsdk.module.http.HttpRequest;
import com.velritec.fgsdk.module.user.bean.RetRecord;
import com.velritec.fgsdk.module.user.impl.PlatformLoginResultListener;
import com.velritec.fgsdk.module.user.impl.QueryUserListener;
import com.velritec.fgsdk.module.user.impl.UserExitGameListener;
import com.velritec.fgsdk.module.user.impl.UserListener;
import com.velritec.fgsdk.module.user.impl.UserLoginOutListener;
import com.velritec.fgsdk.ui.dialog.DialogRegistry;
import com.velritec.fgsdk.ui.dialog.FGCustomDialogUtils;
import com.velritec.fgsdk.ui.dialog.LoginDialog;
import com.velritec.fgsdk.ui.dialog.ThirdPartyLoginDialog;
import com.velritec.fgsdk.utils.LibSysUtils;
import com.velritec.fgsdk.utils.PrefsStore;
import com.velritec.fgsdk.utils.RetRecordParser;
import com.velritec.fgsdk.utils.SignUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提供各种方式登录
 * */
public class LoginManager {

	/**
	 * Set by login and loginWithBean before dispatch; getLoginType returns null until one of them
	 * has been called.
	 */
	private static eLogin loginType;

	/**********************************登录信息存储Start**************************************/

	/**
	 * 会员登录账号
	 */
	static String username;

	/**
	 * Caller callback from the latest login or loginWithBean. platformLogin's result paths,
	 * LoginUserInfoListener and ConfirmSwitchAccountClickListener read it when they fire, so a
	 * newer login call redirects replies that are still pending.
	 */
	static UserListener userListener;

	/**
	 * 会员登录凭证
	 */
	static String apiToken;	// 缓存登录令牌

	/**
	 * Holds the user record under fg_user_info and stays null until getCachedUserInfo or
	 * QueryUserResponseListener creates it; while it is null, autoLogin and logout treat the user
	 * as not logged in and getApiToken uses only the in-memory token.
	 */
	static PrefsStore storage = null;

	/**
	 * 获取当前登录类型
	 *
	 * @return eLogin 登录类型
	 */
	public static eLogin getLoginType() {
		return loginType;
	}

	/**
	 * 获取登录账号名，获取当前已经登录成功的账号
	 *
	 * @return String 登录账号名
	 */
	public static String getUsername() {
		return username;
	}

	/**
	 * 获取 api_token 令牌，优先从本地存储读取
	 * 
	 * @return String token
	 */
	public static String getApiToken() {
		// The stored record wins over memory. When fg_user_info exists, its api_token replaces
		// apiToken and is returned; otherwise the in-memory token is returned unless
		// LibSysUtils.isEmpty reports it empty.
		if (storage != null && storage.getString("fg_user_info") != null) {
			try {
				apiToken = RetRecordParser.buildRecord(RequestCode.SUCCESS, "会员信息", 200,
						new JSONObject(storage.getString("fg_user_info"))).getData().getString("api_token");
				return apiToken;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (!LibSysUtils.isEmpty(apiToken)) {
			return apiToken;
		}
		return null;
	}

	/**
	 * 设置 api_token 令牌
	 * 
	 * @param token
	 *            登录令牌
	 */
	public static void setApiToken(String token) {
		apiToken = token;
		// Memory is always updated, but the stored record is rewritten only if one already exists,
		// so before the first queryUser save the token lives in memory alone. A JSON error leaves
		// storage unchanged.
		if (storage != null && storage.getString("fg_user_info") != null) {
			try {
				JSONObject userinfo = new JSONObject(storage.getString("fg_user_info"));
				userinfo.put("api_token", apiToken);
				storage.putString("fg_user_info", userinfo.toString());
			} catch (JSONException e) {
			}
		}
	}

	/**
	 * 设置登录账号名
	 *
	 * @param name
	 *            登录账号名
	 */
	public static void setUsername(String name) {
		username = name;

	}
	/**********************************登录信息存储End**************************************/

	/**
	 * 显示框架登录
	 * 
	 * @param act
	 *            上下文
	 * @param lsn
	 *            结果回调
	 * 
	 * */
	public static void showLoginDialog(Activity act, UserListener lsn) {
		new LoginDialog(act, lsn).show();
	}

	/**
	 * 自动登录，用于符合条件的情况下直接登录，不符合条件则弹出框架登录
	 * 
	 * 符合条件：1、存储了登录凭证api_token
	 * 
	 * @param act 安卓活动
	 * @param lsn 登录回调
	 *
	 * @see LoginDialog LoginDialog
	 * @see RetRecordParser#buildRecord(int, String, int, JSONObject)
	 * */
	public static void autoLogin(Activity act, UserListener lsn) {
		// Only stored user info logs straight in; an in-memory token alone shows the dialog.
		if (getApiToken() == null || storage == null || storage.getString("fg_user_info") == null) {
			showLoginDialog(act, lsn);	// 弹出登录框让用户选择登录方式
		} else {
			try {
				// The stored record goes to afterAuth as a SUCCESS record on the calling thread
				// with no server round trip. Unparsable stored JSON only prints a trace, so
				// neither the listener nor the dialog is reached.
				RetRecord result = RetRecordParser.buildRecord(RequestCode.SUCCESS, "登录成功", 200,
						new JSONObject(storage.getString("fg_user_info")));
				lsn.afterAuth(result);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}


	/**
	 * 带自定义参数的登录入口
	 *
	 * @param type 登录类型
	 * @param activity 需要登录的安卓环境
	 * @param listener 返回登录结果的监听器
	 * @param userName 手机登录时的openid
	 * @param userToken 手机登录时的code
	 */
	public static void login(eLogin type, Activity activity, UserListener listener, String userName, String userToken) {
		// dispatchLogin's PHONE case copies these into the bean as openid and code.
		UserConstants.userName = userName;
		UserConstants.userToken = userToken;

		login(type, activity, listener);
	}

	/**
	 * SDK登录入口，记录本次登录类型与回调
	 *
	 * @param type 登录类型，如：QQ、WX、PHONE、GUEST、ANZHI、SAMSUNG等
	 * @param activity 需要登录的安卓环境
	 * @param listener 返回登录结果的监听器
	 */
	public static void login(eLogin type, Activity activity, UserListener listener) {
		// Type and listener must be stored before dispatch, because platformLogin's callbacks
		// report through userListener, not through the listener argument.
		loginType = type; //登录类型
		userListener = listener;

		dispatchLogin(type, activity, listener, null);
	}

	/**
	 * SDK对象登录入口，记录本次登录类型与回调
	 *
	 * @param type 登录类型，如：QQ、WX、PHONE、GUEST、ANZHI、SAMSUNG等
	 * @param activity 需要登录的安卓环境
	 * @param bean 登录对象bean
	 * @param listener 返回登录结果的监听器
	 */
	public static void loginWithBean(eLogin type, Activity activity, LoginBean bean, UserListener listener) {
		// Like login, but forwards the caller's bean; for PHONE, its openid and code are still
		// overwritten from UserConstants.
		loginType = type; //登录类型
		userListener = listener;

		dispatchLogin(type, activity, listener, bean);
	}

	private static void dispatchLogin(eLogin type, Activity activity, UserListener listener, LoginBean bean) {
		// GUEST gets the caller's listener directly. QQ and WX return with no request and no
		// callback. PHONE and every other type go to platformLogin with a no-op result listener.
		switch (type) {
			case GUEST:
				QuickLogin.create(activity).quickLogin(listener);
				break;
			case QQ:
			case WX:
				break;
			case PHONE:
				if (bean == null) {
					bean = new LoginBean();
				}
				// PHONE always takes openid and code from UserConstants, replacing any values in a
				// supplied bean.
				bean.setOpenid(UserConstants.userName);
				bean.setCode(UserConstants.userToken);
				platformLogin(type, bean, new EmptyPhoneLoginListener(), eOption.LOGIN);
				break;
			default:
				// As for PHONE, a missing bean is replaced by an empty one, which platformLogin reads.
				if (bean == null) {
					bean = new LoginBean();
				}
				platformLogin(type, bean, new EmptyDefaultLoginListener(), eOption.LOGIN);
				break;
		}
	}
    /**
	 * 请求用户信息
	 *
	 * @param apiToken
	 *            登录令牌
	 * @param listener
	 *            用户信息回调
	 */
	public static void queryUser(String apiToken, final QueryUserListener listener) {

		// A null or empty token only logs an error, and the listener is never called.
		if (!"".equals(apiToken) && apiToken != null) {
			JSONObject params = new JSONObject();

			try {

				params.put("sdkappid", FGSDKApi.getConfig("SDK_APP_ID"));
				params.put("code", apiToken);

				// The signature is computed before sign is added, so it covers only sdkappid and
				// code. It is the md5 of SignUtils.buildSignString(params) followed by "&key=" and
				// the FG_APP_KEY config value.
				String sign = SignUtils.md5(
						SignUtils.buildSignString(params) + "&key=" + FGSDKApi.getConfig("FG_APP_KEY"));
				params.put("sign", sign);

				Log.i("FG queryUser", "params:" + params.toString());
			} catch (JSONException e) {
				// On a JSON error the request is still sent with whatever fields were already
				// added.
				e.printStackTrace();
			}

			// QueryUserResponseListener caches the returned user record before passing it on to
			// listener.
			HttpRequest request = new HttpRequest();
			request.setUrl(FGSDKApi.getConfig("API_URL") + "/api/sdklogin")
					.setBody(params).sendAsync(new QueryUserResponseListener(listener));
		} else {
			Log.e("query User ERROR", "token is null");
		}
	}

	/**
	 * SDK对象登录入口，显示登录页面
	 *
	 * @param activity 需要登录的安卓环境
	 * @param lsn 返回登录结果的监听器
	 */
	public static void showLogin(Activity activity, UserListener lsn) {
		showLoginDialog(activity, lsn);
	}


	/**
	 * 注销登录
	 * */
	public static void logout(Activity activity, final UserLoginOutListener lsn) {
		// Only a stored fg_user_info record brings up the confirmation dialog; the actual clearing
		// runs in LogoutConfirmClickListener through logoutLocal.
		if (storage != null && storage.getString("fg_user_info") != null) {
			final FGCustomDialogUtils dialogUtils = new FGCustomDialogUtils(activity);
			dialogUtils.showTwoButtonDialog("注销账号将会清空数据，确定要注销吗？",
					"不，点错了", "坚决清空",
					new DismissDialogClickListener(dialogUtils),
					new LogoutConfirmClickListener(lsn, dialogUtils));
		} else {
			// With no stored record, the in-memory name and token are cleared and lsn immediately
			// gets an ERROR record with status 302.
			RetRecord result = RetRecordParser.buildRecord(RequestCode.ERROR, "尚未登录！", 302,
					new JSONObject());
			LoginManager.username = null;
			LoginManager.apiToken = null;
			lsn.onLoginOut(result);
		}
	}

	public static void confirmExit(final Activity activity, final UserExitGameListener lsn) {
		// Nothing is torn down here; the exit itself is left to lsn.onExitGame when the confirm
		// listener fires.
		final FGCustomDialogUtils dialog = new FGCustomDialogUtils(activity);
		dialog.showTwoButtonDialog("确定要退出游戏吗？",
				"不，再等等", "我意已决",
				new CancelExitClickListener(dialog),
				new ExitConfirmClickListener(lsn, dialog));
	}

	/**
	 * 注销本地存储信息
	 * @param lsn 注销结果回调
	 */
	public static void logoutLocal(UserLoginOutListener lsn) {
		RetRecord result = null;
		// Expects storage to exist already; logout reaches this only when it does. The result
		// follows what removeString reports.
		if (LoginManager.storage.removeString("fg_user_info")) {
			result = RetRecordParser.buildRecord(RequestCode.SUCCESS, "登录退出成功", 200, new JSONObject());
		} else {
			result = RetRecordParser.buildRecord(RequestCode.ERROR, "登录退出失败", 302, new JSONObject());
		}
		// Name and token are cleared in memory whether or not removal succeeded, and a null lsn
		// simply gets no callback.
		LoginManager.username = null;
		LoginManager.apiToken = null;
		if (lsn != null) {
			lsn.onLoginOut(result);
		}
	}

	/**
	 * 从缓存获取用户信息
	 *
	 * @return RetRecord
	 */
	public static RetRecord getCachedUserInfo() {
		RetRecord result = null;
		// Lazily creates storage from FGSDKApi.getRunActivity(), which is one of the two places
		// storage gets initialised before autoLogin or logout check it.
		if (storage == null) {
			storage = new PrefsStore(FGSDKApi.getRunActivity());
		}
		try {
			// A missing record and unparsable JSON both produce the same ERROR record, with status
			// 302 and an empty data object.
			if (storage.getString("fg_user_info") != null) {
				result = RetRecordParser.buildRecord(RequestCode.SUCCESS, "会员信息", 200,
						new JSONObject(LoginManager.storage.getString("fg_user_info")));
			} else {
				result = RetRecordParser.buildRecord(RequestCode.ERROR, "无会员信息", 302, new JSONObject());
			}
		} catch (JSONException e) {
			e.printStackTrace();
			result = RetRecordParser.buildRecord(RequestCode.ERROR, "无会员信息", 302, new JSONObject());
		}
		return result;
	}

	/**
	 * 调取官方登录的接口，用于第三方平台登录
	 *
	 * @param type 登录类型
	 * @param loginBean 登录对象bean
	 * @param listener 登录回调
	 * @param option 操作类型
	 */
	public static void platformLogin(final eLogin type, LoginBean loginBean, final PlatformLoginResultListener listener, eOption option) {
		String nickname;
		String headico;

		// loginBean must be non-null: it is logged outside the try, so a null bean throws to the
		// caller.
		Log.i("PlatformLogin", loginBean.toString());

		try {

			JSONObject params = new JSONObject();
			long time = System.currentTimeMillis();

			nickname = null;
			headico = null;

			// PHONE sends the bean's code and never nickname or headico; other types send nickname
			// and headico only when they are non-empty.
			if (type == eLogin.PHONE) {
				params.put("code", loginBean.getCode());
			} else {
				nickname = !LibSysUtils.isEmpty(loginBean.getNickname()) ? loginBean.getNickname() : null;
				headico = !LibSysUtils.isEmpty(loginBean.getHeadico()) ? loginBean.getHeadico() : null;
			}

			// username comes from a previous login and may be null; org.json's put with a null
			// value leaves the key out.
			params.put("username", username);
			params.put("sdkappid", FGSDKApi.getConfig("SDK_APP_ID"));
			params.put("channel_id", FGSDKApi.getConfig("CHANNEL_ID"));
			String channelType = FGSDKApi.getConfig("CHANNEL_TYPE");
			// type is the CHANNEL_TYPE config value when that value is set and non-empty,
			// otherwise the login type's getOrdinal().
			if(channelType == null || channelType.isEmpty()) {
				params.put("type", type.getOrdinal());
			} else {
				params.put("type", FGSDKApi.getConfig("CHANNEL_TYPE"));
			}
			params.put("openid", loginBean.getOpenid());
			params.put("time", time);

			// A switch adds logbind=1 and the current apiToken, and records the SWITCHACCOUNT
			// option globally in FGSDKApi.option.
			if (option == eOption.SWITCHACCOUNT) {
				params.put("logbind", "1");
				params.put("token", apiToken);
				// 切换账号操作类型
				FGSDKApi.option = option;
			}
			// The signature is computed over only the fields added so far, so nickname, headico,
			// unionid and qq_accessToken are sent but are not part of it.
			String sign = SignUtils
					.md5(SignUtils.buildSignString(params) + "&key=" + FGSDKApi.getConfig("FG_APP_KEY"));
			params.put("sign", sign);

			if (nickname != null) {
				params.put("nickname", nickname);
			}
			if (headico != null) {
				params.put("headico", headico);
			}
			// An exception from a getter falls back to an empty string, so the request still goes
			// out.
			try {
				params.put("unionid", loginBean.getUnionid());
			} catch (Exception e) {
				params.put("unionid", "");
			}
			try {
				params.put("qq_accessToken", loginBean.getQq_accessToken());
			} catch (Exception e) {
				params.put("qq_accessToken", "");
			}

			HttpRequest request = new HttpRequest();
			request.setUrl(FGSDKApi.getConfig("API_URL") + "/api/appsdk/login")
					.setBody(params).sendAsync((JSONObject response) -> {
				// A null response reports an ERROR record with status 302 and null data through
				// userListener.
				if (response != null) {

					// 微信登录时回传原始响应
					if (type == eLogin.WX) {
						// For WX, the raw response text goes to listener before parsing, whatever
						// the outcome.
						listener.onSuccess(response.toString());
					}

					RetRecord result = RetRecordParser.parseRecord(response);

					// 登陆成功后，查询用户信息并回调
					if (result != null && result.getErrno() == RequestCode.SUCCESS) {
						// The token is cached before queryUser; that call stores the full record
						// and finally reports through userListener via LoginUserInfoListener.
						LoginManager.apiToken = result.getData().optString("api_token");
						LoginManager.queryUser(LoginManager.apiToken, new LoginUserInfoListener());

						DialogRegistry.clearAll();	// 清除所有对话框记录
					} else {
						if (result == null) {
							// A response that cannot be parsed becomes an ERROR record with null
							// data.
							FGSDKApi.runMThread.dispatchAuth(RetRecordParser.buildRecord(RequestCode.ERROR, "登录失败", 302, null), userListener);
						} else {
							// Status 109 gets a per-type title asking whether to switch accounts;
							// every other failure passes the server's record straight to
							// userListener.
							if (result.getStatusCode() == 109) {

								// 绑定/切换账号统一提示框
								String title;

								switch (type) {
									case PHONE:
										title = "手机号已被绑定，是否切换账号？";
										break;
									case QQ:
										title = "QQ号已被绑定，是否切换账号？";
										break;
									case WX:
										title = "微信号已被绑定，是否切换账号？";
										break;
									case ANZHI:
										title = "安智账号已被绑定，是否切换账号？";
										break;
									case SAMSUNG:
										title = "三星账号已被绑定，是否切换账号？";
										break;
									default:
										title = "当前账号已被绑定，是否切换账号？";
										break;
								}
								// 清除所有窗口
								DialogRegistry.clearAll();
								final FGCustomDialogUtils dialogUtils = new FGCustomDialogUtils(
										FGSDKApi.getRunActivity());
								// The first listener gets the same type, bean and listener to
								// retry with; the second reports this 109 record through
								// userListener.
								dialogUtils.showTwoButtonDialog(title,
										"是", "否",
										new SwitchAccountClickListener(dialogUtils, type, loginBean, listener),
										new ConfirmSwitchAccountClickListener(dialogUtils, result));
							} else {
								FGSDKApi.runMThread.dispatchAuth(result, userListener);
							}
						}
					}
				} else {
					FGSDKApi.runMThread.dispatchAuth(RetRecordParser.buildRecord(RequestCode.ERROR, "登录失败", 302, null), userListener);
				}
			});
		} catch (Exception e) {
			// Any exception while building the request is only printed, and no callback fires.
			e.printStackTrace();
		}

	}


	/**
	 * 第三方账号登入界面
	 *
	 * @param activity
	 *            上下文
	 * @param name
	 *            字符串名称
	 * @param icon
	 *            图标资源
	 * @param lsn
	 *            用户中心接口，回调接口
	 */
	@SuppressLint("ResourceAsColor")
	public static void showAccountDialog(final Activity activity, String name, int icon,
			final UserListener lsn, FGCustomDialogUtils dialogUtils ) {


		// The activity and dialogUtils go to ThirdPartyLoginDialog; name, icon and lsn configure
		// the dialog that createLoginDialog builds.
		new ThirdPartyLoginDialog(activity, dialogUtils).createLoginDialog(name, icon, lsn)
				.show();
	}

}

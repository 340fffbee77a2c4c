/*
 * Performs guest login. create stores the activity and a new PrefsStore in static fields and makes
 * sure a headicon directory exists, then quickLogin posts a signed request to
 * /api/appsdk/quickLogin. The reply goes to QuickLoginResponseListener, which continues with token
 * caching and user lookup in LoginManager. Each instance also owns a LoginMessageHandler that
 * sends handled messages to its callback field.
 */
package com.velritec.fgsdk.module.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.velritec.fgsdk.api.FGSDKApi;
import com.velritec.fgsdk.module.http.HttpRequest;
import com.velritec.fgsdk.module.user.impl.UserListener;
import com.velritec.fgsdk.utils.PrefsStore;
import com.velritec.fgsdk.utils.Singleton;
import com.velritec.fgsdk.utils.SignUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游客登录【快速登录】
 * 
 * __Message handler 
 * |——1001 成功
 * |——0 失败
 * 
 * */
public class QuickLogin {

	/**
	 * Shared by all instances and replaced on every create call.
	 */
	private static Activity activity;

	/**
	 * A PrefsStore separate from LoginManager.storage, recreated on every create call.
	 */
	private static PrefsStore storage;

	/**
	 * 头像路径
	 */
	@SuppressWarnings("unused")
	private static String headIconDir;

	/**
	 * 创建实例
	 * 
	 * @param am
	 *            activity上下文环境
	 * */
	public static QuickLogin create(Activity am) {
		// Each call resets the shared static state before returning a fresh instance.
		initDirectories(am);
		return new QuickLogin();
	}

	/**
	 * 初始化各种资源文件路径
	 * 
	 * @param act
	 *            activity上下文环境
	 */
	private static void initDirectories(Activity act) {
		// set context
		activity = act;

		// 本地数据存取对象
		storage = new PrefsStore(activity);
		// Resolves to a headicon folder inside the activity's internal files directory.
		headIconDir = activity.getFilesDir().getAbsolutePath() + "/headicon";
		File file = new File(headIconDir);
		if (!file.exists()) {
			file.mkdirs();
			// Singleton.getInstance() runs only when the directory had to be created, for example
			// on first use or after it was deleted.
			Singleton.getInstance();
		}
	}

	/**
	 * 匿名登录接口
	 * 
	 * @param lsn
	 *            用户中心接口，回调接口
	 */
	public void quickLogin(UserListener lsn) {

		JSONObject params = new JSONObject();
		try {
			// regtime is the current time in milliseconds, sent as a string.
			params.put("regtime", System.currentTimeMillis() + "");
			params.put("sdkappid", FGSDKApi.getConfig("SDK_APP_ID"));
			params.put("channel_id", FGSDKApi.getConfig("CHANNEL_ID"));

			// The signature covers only regtime, sdkappid and channel_id, the fields present at
			// this point, keyed with FG_APP_KEY.
			String sign = SignUtils.md5(SignUtils.buildSignString(params)
					+ "&key=" + FGSDKApi.getConfig("FG_APP_KEY"));

			params.put("sign", sign);

		} catch (JSONException e1) {
			// Parameter errors are logged, and the request below is still sent.
			Log.e("QUICK LOGIN", "快速登录参数异常 : " + e1.getMessage());
			e1.printStackTrace();
		}

		HttpRequest request = new HttpRequest();
		// QuickLoginResponseListener receives both this instance and lsn.
		request.setUrl(FGSDKApi.getConfig("API_URL") + "/api/appsdk/quickLogin")
				.setBody(params).sendAsync(new QuickLoginResponseListener(this, lsn));
	}

	/**
	 * LoginMessageHandler reads this when it handles a SUCCESS or ERROR message.
	 */
	LoginResultCallback callback;

	/**
	 * 消息处理
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new LoginMessageHandler(this);

	private String userInfoKey = "userInfo";
}

/*
 * Sends a player's real name and ID number to the FG server's realname endpoint, together with the
 * current login token and the SDK app id, under an MD5 sign. The parsed reply, or a fallback error
 * record, goes to the listener through FGSDKApi.runMThread.
 */
package com.velritec.fgsdk.module.realName;

import android.app.Activity;

import com.velritec.fgsdk.api.FGSDKApi;
import com.velritec.fgsdk.comm.RequestCode;
import com.velritec.fgsdk.module.http.HttpRequest;
import com.velritec.fgsdk.module.realName.impl.RealNameListener;
import com.velritec.fgsdk.module.user.LoginManager;
import com.velritec.fgsdk.module.user.bean.RetRecord;
import com.velritec.fgsdk.utils.RetRecordParser;
import com.velritec.fgsdk.utils.SignUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实名认证：姓名与身份证号随登录令牌一起提交服务器校验
 */
public class RealNameVerifier {

    public static void verifyRealName(Activity activity, String name, String idCard, final RealNameListener listener) {
        JSONObject params = new JSONObject();
        try {
            params.put("sdkappid", FGSDKApi.getConfig("SDK_APP_ID"));
            params.put("code", LoginManager.getApiToken());
            params.put("realname", name);
            params.put("idcard", idCard);
            // The sign is computed over the params as they stand at this point, so it must stay
            // the last field put. The app key enters only the signed string and is never sent as a
            // field.
            params.put("sign", SignUtils.md5(SignUtils.buildSignString(params) + "&key=" + FGSDKApi.getConfig("FG_APP_KEY")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new HttpRequest()
                .setUrl(FGSDKApi.getConfig("API_URL") + "/api/appsdk/realname")
                .setBody(params)
                .sendAsync(response -> {
                    RetRecord record = RetRecordParser.parseRecord(response);
                    // A reply that cannot be parsed still reaches the listener, as an ERROR record
                    // with status 302 and empty data.
                    if (record == null) {
                        record = RetRecordParser.buildRecord(RequestCode.ERROR, "实名认证失败，请稍后再试", 302, new JSONObject());
                    }
                    FGSDKApi.runMThread.dispatchVerify(record, listener);
                });
    }
}

/*
 * Asks the server which content version this game uses when FG_GAME_TYPE is configured, and
 * reports the answer through a CheckCallback. The request is sent asynchronously; GameTypeCallback
 * decodes the reply and sets contentVersion. Without that setting, the callback fires at once, on
 * the caller's thread, with THIRDPARTY.
 */
package com.velritec.fgsdk.module.gametype;

import com.velritec.fgsdk.api.FGSDKApi;
import com.velritec.fgsdk.module.e.eContentVersion;
import com.velritec.fgsdk.module.http.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class GameTypeChecker {
    /**
     * Set only by GameTypeCallback on a reply with a valid index; null until then.
     */
    static eContentVersion contentVersion = null;

    public static void checkGameType(CheckCallback checkCallback) {
        if (FGSDKApi.getConfig("FG_GAME_TYPE") != null) {
            JSONObject json = new JSONObject();
            try {
                json.put("sdkappid", FGSDKApi.getConfig("SDK_APP_ID"));
                json.put("number", FGSDKApi.getConfig("FG_GAME_TYPE"));
            } catch (JSONException e) {
                e.printStackTrace();
                json = null;
            }
            if (json != null) {
                HttpRequest request = new HttpRequest()
                        .setUrl(FGSDKApi.getConfig("API_URL") + "/api/app/gametype")
                        .setBody(json);
                request.sendAsync(new GameTypeCallback(checkCallback));
            }
        } else {
            checkCallback.onCheck(eContentVersion.THIRDPARTY.ordinal());
        }
    }

}

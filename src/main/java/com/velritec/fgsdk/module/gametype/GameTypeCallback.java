/*
 * Turns the server reply to a game type request into a callback value. When the reply holds a
 * valid index, it also caches the matching eContentVersion in GameTypeChecker.
 */
package com.velritec.fgsdk.module.gametype;

import com.velritec.fgsdk.module.e.eContentVersion;
import com.velritec.fgsdk.module.http.ResponseCallback;

import org.json.JSONObject;

final class GameTypeCallback implements ResponseCallback {
    final CheckCallback callback;

    GameTypeCallback(CheckCallback checkCallback) {
        callback = checkCallback;
    }

    @Override
    public void onResponse(JSONObject resp) {
        if (resp != null) {
            // optInt yields 0 when "data" is missing or not numeric, so such a reply selects the
            // first constant.
            int type = resp.optInt("data");
            eContentVersion[] versions = eContentVersion.values();
            if (type >= 0 && type < versions.length) {
                GameTypeChecker.contentVersion = versions[type];
                callback.onCheck(type);
            } else {
                callback.onCheck(eContentVersion.THIRDPARTY.ordinal());
            }
        } else {
            callback.onCheck(eContentVersion.THIRDPARTY.ordinal());
        }
    }
}

/*
 * Builds signed JSON requests for three role endpoints and sends each reply to a small callback
 * class. createRole and uploadGameRecord put uid, app id, serverId and roleId into the body, sign
 * those four with the app key, add unsigned extra fields and post through the shared http field.
 * CreateRoleCallback or GameRecordCallback then turns the reply into onSuccess or onFailure.
 * loadRoleInfo and queryRoleInfo both go through fetchRoleInfo, which signs app id and uid, posts
 * with a fresh HttpRequest and passes the raw reply to a RoleInfoHandler that each public method
 * maps to its own listener.
 */
package com.velritec.fgsdk.module.gamerole;

import android.util.Log;

import com.velritec.fgsdk.api.FGSDKApi;
import com.velritec.fgsdk.comm.RequestCode;
import com.velritec.fgsdk.module.http.HttpRequest;
import com.velritec.fgsdk.module.user.LoginManager;
import com.velritec.fgsdk.utils.LibSysUtils;
import com.velritec.fgsdk.utils.SignUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GameRoleApi {

    /**
     * One request object shared by createRole and uploadGameRecord; each call sets its URL and
     * body again before sending.
     */
    private HttpRequest http = new HttpRequest();

    /**
     * 用于上传角色信息的接口.
     */
    public void createRole(RoleInfo info, RoleActionCallback callback){
        // A null info sends nothing and never calls callback.
        if(info != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("uid",LoginManager.getUsername());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                jsonObject.put("sdkAppid",FGSDKApi.getConfig("SDK_APP_ID"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                jsonObject.put("serverId",info.getServerId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                jsonObject.put("roleId",info.getRoleId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // buildSignString sees only the four fields already in the body, so serverName,
            // roleName, vip, level and partyName travel unsigned; moving any put above this line
            // changes what is signed.
            try {
                String sign = SignUtils.buildSignString(jsonObject);
                // The md5 input is the sign string, then "&key=", then the configured FG_APP_KEY;
                // for sign string S and key K it is S&key=K.
                String signstr = sign + "&key=" +  FGSDKApi.getConfig("FG_APP_KEY");
                String md5sign = SignUtils.md5(signstr);
                jsonObject.put("sign",md5sign);
                jsonObject.put("serverName", info.getServerName() );
                jsonObject.put("roleName", info.getRoleName() );
                jsonObject.put("vip",info.getVip());
                jsonObject.put("level",info.getLevel());
                jsonObject.put("partyName",info.getPartyName());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // A put that failed above is only printed, so the request still goes out with the
            // fields that were added.
            http.setUrl(FGSDKApi.getConfig("API_URL") + "/api/appsdk/createrole").setBody(jsonObject).sendAsync(new CreateRoleCallback(this, callback));
        }
    }

    /**
     * 用于上传游戏记录的接口.
     */
    public void uploadGameRecord(RoleInfo info, RoleActionCallback callback){
        // Same body and signing as createRole; only the unsigned tail and the endpoint differ.
        if(info != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("uid",LoginManager.getUsername());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                jsonObject.put("sdkAppid",FGSDKApi.getConfig("SDK_APP_ID"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                jsonObject.put("serverId",info.getServerId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                jsonObject.put("roleId",info.getRoleId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                String sign = SignUtils.buildSignString(jsonObject);
                String signstr = sign + "&key=" +  FGSDKApi.getConfig("FG_APP_KEY");
                String md5sign = SignUtils.md5(signstr);
                jsonObject.put("sign",md5sign);
                jsonObject.put("serverName", info.getServerName() );
                jsonObject.put("roleName", info.getRoleName() );
                // type, data and ext take the place of vip, level and partyName after the sign, so
                // they are unsigned too; type is an int and is 0 if never set.
                jsonObject.put("type",info.getType());
                jsonObject.put("data",info.getData());
                jsonObject.put("ext",info.getExt());
            } catch (JSONException e) {
                callback.onFailure();
            }

            // Posts to /api/appsdk/gamerecord on the shared http object, and GameRecordCallback
            // maps the reply.
            http.setUrl(FGSDKApi.getConfig("API_URL") + "/api/appsdk/gamerecord").setBody(jsonObject).sendAsync(new GameRecordCallback(this, callback));
        }
    }

    /**
     * 请求角色信息
     * @param loadRoleListener 请求结果监听器
     */
    public void loadRoleInfo (final String sdkUsername, String apiUrl, final LoadRoleListener loadRoleListener) {
        // The apiUrl is passed on as given, so null selects the default roleinfo endpoint.
        fetchRoleInfo(sdkUsername, apiUrl, new RoleInfoHandler() {
            @Override
            public void onResult(JSONObject outerData) {
                // Success needs a non-null reply with errno equal to RequestCode.SUCCESS;
                // everything else goes to loadFailed, which can therefore receive null, for
                // example after an empty username.
                if(outerData != null && outerData.optInt("errno") == RequestCode.SUCCESS){
                    loadRoleListener.loadSuccess(outerData);
                } else {
                    loadRoleListener.loadFailed(outerData);
                }
            }
        });
    }

    /**
     * 获取角色信息
     * @param apiUrl 请求地址
     * @param handler 结果处理器
     */
    private void fetchRoleInfo(final String sdkUsername, String apiUrl, final RoleInfoHandler handler) {
        // An empty username sends no request; the handler gets null, as for a failed one.
        if(LibSysUtils.isEmpty(sdkUsername)){
            Log.i("GameRoleApi", "loadRoleInfo function params username is null");
            handler.onResult(null);
            return;
        }

        String url = apiUrl;
        // Only null falls back to API_URL plus /api/appsdk/roleinfo; an empty apiUrl is used as
        // given.
        if(apiUrl == null){
            url = FGSDKApi.getConfig("API_URL") + "/api/appsdk/roleinfo";
        }

        JSONObject jsonObject = new JSONObject();
        try {
            // The app id key is lower-case sdkappid here, unlike sdkAppid in the upload bodies.
            jsonObject.put("sdkappid",FGSDKApi.getConfig("SDK_APP_ID"));
            jsonObject.put("uid", sdkUsername);
            // Both fields are already in the body, so the whole request is signed.
            String sign = SignUtils.buildSignString(jsonObject);
            String signstr = sign + "&key=" +  FGSDKApi.getConfig("FG_APP_KEY");
            String md5sign = SignUtils.md5(signstr);
            jsonObject.put("sign",md5sign);

        } catch (JSONException e) {
            e.printStackTrace();
            // A null body marks the failure: nothing is posted and handler is never called, so the
            // caller gets no result.
            jsonObject = null;
        }
        if(jsonObject != null){
            // A new HttpRequest for each call, unlike the shared http field used by the uploads.
            HttpRequest httpRequest = new HttpRequest();
            httpRequest.setUrl(url).setBody(jsonObject).sendAsync(new RoleInfoCallback(this, handler));
        }
    }

    /**
     * 获取角色信息
     * 请保持登录状态
     * @param listener 角色信息回调
     */
    public void queryRoleInfo(String username, final RoleInfoListener listener){
        // Passing null as apiUrl always targets the default roleinfo endpoint.
        fetchRoleInfo(username, null, new RoleInfoHandler() {
            @Override
            public void onResult(JSONObject outerData) {
                // A null reply, for example from an empty username, produces the network-error
                // message.
                if(outerData == null){
                    listener.onError("加载角色信息失败，网络异常");
                } else if(outerData.optInt("errno") == RequestCode.SUCCESS && outerData.optJSONObject("data") != null) {
                    JSONObject data = outerData.optJSONObject("data");
                    RoleInfo info = new RoleInfo();
                    // optString turns a missing key into an empty string, so absent fields arrive
                    // as "" rather than null; type, data and ext stay unset.
                    info.setRoleId(data.optString("roleId"));
                    info.setRoleName(data.optString("roleName"));
                    info.setServerId(data.optString("serverId"));
                    info.setServerName(data.optString("serverName"));
                    info.setVip(data.optString("vip"));
                    info.setLevel(data.optString("level"));
                    info.setPartyName(data.optString("partyName"));
                    // The server keys addtime, created_at and updated_at fill the setter-only time
                    // fields.
                    info.setAddTime(data.optString("addtime"));
                    info.setUpdatedAt(data.optString("updated_at"));
                    info.setCreatedAt(data.optString("created_at"));
                    listener.onRoleInfo(info);
                } else {
                    // optString gives "" when the reply has no message.
                    listener.onError(outerData.optString("message"));
                }

            }
        });
    }

}

/*
 * Starts the pay flow and talks to the SDK server's order endpoint. payWithOrder remembers the
 * order id and activity, then hands off to PayDialog. fetchOrder and queryOrder both post a signed
 * request to the same getorder path, falling back to the remembered order id when given an empty
 * one. fetchOrder turns the reply into a PayBean for an IPay observer, while queryOrder passes it
 * to PayStatusCallback, which reports payment status to a PayListener.
 */
package com.velritec.fgsdk.module.pay;

import android.app.Activity;

import com.velritec.fgsdk.api.FGSDKApi;
import com.velritec.fgsdk.comm.RequestCode;
import com.velritec.fgsdk.module.e.ePay;
import com.velritec.fgsdk.module.http.HttpRequest;
import com.velritec.fgsdk.module.pay.bean.PayBean;
import com.velritec.fgsdk.module.pay.impl.IPay;
import com.velritec.fgsdk.module.pay.impl.PayListener;
import com.velritec.fgsdk.utils.LibSysUtils;
import com.velritec.fgsdk.utils.SignUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PayOrderManager {
    public static ePay payType = ePay.WECHATAPPPAY;
    private static String orderId;
    /**
     * Read by PayStatusCallback to dismiss the dialog once status 1 arrives.
     */
    static Activity activity;
    private static PayMode payMode = PayMode.NATIVE;

    public static void payWithOrder(Activity activity, PayBean pay, PayListener payListener) {
        payMode = PayMode.H5Pay;
        orderId = pay.getOrderid();
        PayOrderManager.activity = activity;
        PayDialog.startPay(activity, pay, payListener);
    }

    private static void postOrderRequest(String _orderNo, ePay payMode, OrderResultCallback callback) {
        JSONObject entries = new JSONObject();
        try {
            String orderNo = LibSysUtils.isEmpty(_orderNo) ? PayOrderManager.orderId : _orderNo;
            entries.put("sdkappid", FGSDKApi.getConfig("SDK_APP_ID"));
            entries.put("order_no", orderNo);

            // Integer.parseInt throws NumberFormatException for a missing or non-numeric
            // CHANNEL_TYPE, which is caught below.
            int type = Integer.parseInt(FGSDKApi.getConfig("CHANNEL_TYPE"));

            // Map the channel type to the server's pay type; values outside these ranges pass through unchanged
            if ((type >= 5) && (type <= 7))
                type = type + 1;
            else if ((type >= 9) && (type <= 26))
                type = type + 2;
            else if (((type >= 0) && (type < 5)) || (type == 8) || ((type > 26) && (type < 10000)))
                type = payMode.getOrdinal();

            // Examples: CHANNEL_TYPE 6 becomes 7 and 10 becomes 12. A value of 3, 8 or 27 becomes
            // the given ePay's ordinal. A value of 10000 or below 0 is sent as is.
            entries.put("type", type);
            // The sign covers every field put so far; the app key is appended and the MD5 is
            // stored as sign, so any field added after this step would be unsigned.
            String signStr = SignUtils.buildSignString(entries);
            signStr = signStr + "&key=" + (FGSDKApi.getConfig("FG_APP_KEY"));
            entries.put("sign", SignUtils.md5(signStr));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            // No numeric CHANNEL_TYPE to map: the order fetch fails.
            callback.onResult(null);
            return;
        }

        HttpRequest request = new HttpRequest()
                .setUrl(FGSDKApi.getConfig("API_URL") + "/api/appsdk/getorder")
                .setBody(entries);
        request.sendAsync(new OrderCallbackAdapter(callback));
    }

    public static void fetchOrder(String orderNo, ePay payMode, final IPay orderObserver) {

        postOrderRequest(orderNo, payMode, response -> {
            // Only errno SUCCESS yields a PayBean; a null reply reports failure.
            if ((response != null) && (response.optInt("errno") == RequestCode.SUCCESS)) {
                JSONObject payInfo = response.optJSONObject("data");
                PayBean payBean = new PayBean();
                payBean.setOrderid(payInfo.optString("order_no"));
                payBean.setGoodsdesc(payInfo.optString("goodsdesc"));
                payBean.setGoodsname(payInfo.optString("goodsname"));
                payBean.setGoodsnum(payInfo.optInt("goodsnum"));
                payBean.setMoney(payInfo.optDouble("money"));

                orderObserver.success(payBean);
            } else {
                orderObserver.failed("获取订单失败");
            }
        });
    }

    public static void queryOrder(String orderNo, ePay payMode, final PayListener outerListener, final boolean inInner) {
        JSONObject entries = new JSONObject();
        try {
            String orderNumber = LibSysUtils.isEmpty(orderNo) ? PayOrderManager.orderId : orderNo;
            entries.put("sdkappid", FGSDKApi.getConfig("SDK_APP_ID"));
            entries.put("order_no", orderNumber);
            String type;
            // Unlike postOrderRequest, this sends the configured channel type as the raw string,
            // without mapping; the ePay ordinal is used only when that setting is absent.
            if((FGSDKApi.getConfig("CHANNEL_TYPE")!=null)){
                type = FGSDKApi.getConfig("CHANNEL_TYPE");
            }else {
                type = payMode == null ? null : "" + payMode.getOrdinal();
            }
            // When type is null, org.json removes the key, so the request and its sign then carry
            // no type field.
            entries.put("type", type);
            String signStr = SignUtils.buildSignString(entries);
            signStr = signStr + "&key=" + (FGSDKApi.getConfig("FG_APP_KEY"));
            entries.put("sign", SignUtils.md5(signStr));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpRequest request = new HttpRequest()
                .setUrl(FGSDKApi.getConfig("API_URL") + "/api/appsdk/getorder")
                .setBody(entries);
        // inInner becomes PayStatusCallback's checkStatus: true waits for status 1 or 2, while
        // false forwards any successful reply.
        request.sendAsync(new PayStatusCallback(inInner, outerListener));
    }
}

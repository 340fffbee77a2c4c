// Stand-in for the QuickSDK channel's billing (not served): every order stays unpaid unless a
// test has called setPaid(true).
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {
    private static final Payment instance = new Payment();

    private boolean paid;
    private OrderInfo lastOrder;

    public static Payment getInstance() {
        return instance;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public OrderInfo getLastOrder() {
        return lastOrder;
    }

    /**
     * Unlike QuickSDK, which opens the channel's pay page, this stub shows nothing and reports
     * success only after setPaid(true).
     */
    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        lastOrder = orderInfo;
        QuickSDK sdk = QuickSDK.getInstance();
        if (paid) {
            QuickSDK.post(() -> sdk.getPayNotifier().onSuccess("", orderInfo.getCpOrderID(), orderInfo.getExtrasParams()));
        } else {
            QuickSDK.post(() -> sdk.getPayNotifier().onFailed(orderInfo.getCpOrderID(), "订单未支付", ""));
        }
    }
}

/*
 * Shows the QuickSDK payment outcome to the player. Success opens a one-button dialog saying items
 * are being delivered, which closes on tap. Cancel shows a short toast, and failure shows a long
 * toast with the message. The order IDs are not used.
 */
package com.raldania.jzjy.quick;

import android.widget.Toast;

import com.velritec.fgsdk.api.FGSDKApi;
import com.quicksdk.notifier.PayNotifier;

class PayResultCallback implements PayNotifier {
    final MainActivity mainActivity;

    PayResultCallback(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
        FGSDKApi.showSimpleButtonDialog("支付成功，正在发放道具...", "关闭", view -> FGSDKApi.dialogDismiss());
    }

    @Override
    public void onCancel(String cpOrderID) {
        Toast.makeText(mainActivity, "支付取消", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailed(String cpOrderID, String message, String trace) {
        Toast.makeText(mainActivity, "支付失败：" + message, Toast.LENGTH_LONG).show();
    }
}

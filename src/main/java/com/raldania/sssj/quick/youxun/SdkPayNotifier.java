/*
 * Handles Quick payment results for MainActivity. Success shows a dialog saying items are being
 * delivered, with a close button. Cancel shows a short toast, and failure shows a long toast with
 * Quick's message. None of the order ids passed in are used.
 */
package com.raldania.sssj.quick.youxun;

import android.view.View;
import android.widget.Toast;

import com.velritec.fgsdk.api.FGSDKApi;
import com.quicksdk.notifier.PayNotifier;

class SdkPayNotifier implements PayNotifier {

    final MainActivity activity;

    SdkPayNotifier(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
        FGSDKApi.showSimpleButtonDialog("支付成功，正在发放道具...", "关闭",new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                FGSDKApi.dialogDismiss();
            }
        });
    }

    @Override
    public void onCancel(String cpOrderID) {
        Toast.makeText(activity, "支付取消", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailed(String cpOrderID, String message, String trace) {
        Toast.makeText(activity, "支付失败：" + message, Toast.LENGTH_LONG).show();
    }
}

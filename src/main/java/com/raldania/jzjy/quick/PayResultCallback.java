package com.raldania.jzjy.quick;

import android.widget.Toast;

import com.velritec.fgsdk.api.FGSDKApi;
import com.quicksdk.notifier.PayNotifier;

/**
 * The success dialog only tells the user the item is being delivered; delivery itself is not
 * confirmed here.
 */
class PayResultCallback implements PayNotifier {
    final MainActivity mainActivity;

    PayResultCallback(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void onSuccess(String s, String s1, String s2) {
        FGSDKApi.showSimpleButtonDialog("支付成功，正在发放道具...", "关闭", view -> FGSDKApi.dialogDismiss());
    }

    @Override
    public void onCancel(String s) {
        Toast.makeText(mainActivity, "支付取消", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailed(String s, String reason, String s2) {
        Toast.makeText(mainActivity, "支付失败：" + reason, Toast.LENGTH_LONG).show();
    }
}

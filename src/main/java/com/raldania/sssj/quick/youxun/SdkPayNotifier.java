package com.raldania.sssj.quick.youxun;

import android.view.View;
import android.widget.Toast;

import com.velritec.fgsdk.api.FGSDKApi;
import com.quicksdk.notifier.PayNotifier;

/**
 * QuickSDK payment result. Only messages are shown; items are given by the server, not here.
 */
class SdkPayNotifier implements PayNotifier {

    final MainActivity activity;

    SdkPayNotifier(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onSuccess(String s, String s1, String s2) {
        // The dialog only closes itself and starts no further action.
        FGSDKApi.showSimpleButtonDialog("支付成功，正在发放道具...", "关闭",new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                FGSDKApi.dialogDismiss();
            }
        });
    }

    @Override
    public void onCancel(String s) {
        Toast.makeText(activity, "支付取消", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailed(String s, String s1, String s2) {
        // Only the second argument is shown to the user.
        Toast.makeText(activity, "支付失败：" + s1, Toast.LENGTH_LONG).show();
    }
}

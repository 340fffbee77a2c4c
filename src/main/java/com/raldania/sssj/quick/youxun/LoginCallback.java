/*
 * Handles SDK login results: a successful login passes the user info to the activity for a token
 * check, while a cancel or a failure shows a two-button dialog that either ends the process or
 * retries login.
 */
package com.raldania.sssj.quick.youxun;

import android.widget.Toast;

import com.velritec.bean.DialogInfo;
import com.velritec.fgsdk.api.FGSDKApi;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.LoginNotifier;

class LoginCallback implements LoginNotifier {
    final MainActivity activity;

    LoginCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserInfo userInfo) {
        // Null user info is ignored, so neither a token check nor a dialog follows.
        if (userInfo != null) {
            this.activity.quickSdkCheckToken(userInfo);
        }
    }

    @Override
    public void onCancel() {
        Toast.makeText(this.activity, "取消登录", Toast.LENGTH_SHORT).show();
        DialogInfo dialogInfo = new DialogInfo();
        dialogInfo.setTitle("退出游戏吗？");
        dialogInfo.setSubtitle("退出");
        dialogInfo.setMessage("登录");
        // The cancel action finishes the activity and then ends the whole process.
        dialogInfo.setCancelListener(v -> {
            this.activity.finish();
            System.exit(0);
        });
        dialogInfo.setConfirmListener(v -> {
            // The confirm action dismisses this dialog, then starts login again.
            FGSDKApi.dialogDismiss();
            this.activity.quickSdkLogin();
        });
        FGSDKApi.showTwoButtonDialog(dialogInfo);
    }

    @Override
    public void onFailed(String message, String trace) {
        DialogInfo dialogInfo = new DialogInfo();
        // This is the same choice as on cancel, but the title carries the SDK's failure message.
        dialogInfo.setTitle("登录失败：" + message);
        dialogInfo.setSubtitle("退出");
        dialogInfo.setMessage("重新登录");
        dialogInfo.setCancelListener(v -> {
            this.activity.finish();
            System.exit(0);
        });
        dialogInfo.setConfirmListener(v -> {
            FGSDKApi.dialogDismiss();
            this.activity.quickSdkLogin();
        });
        FGSDKApi.showTwoButtonDialog(dialogInfo);
    }
}

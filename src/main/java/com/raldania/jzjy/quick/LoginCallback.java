/*
 * Receives the QuickSDK login result. A successful login with a user is handed to MainActivity for
 * server token verification. Cancel and failure both show a two-button dialog: confirm dismisses
 * it and starts the QuickSDK login again, and cancel finishes the activity and exits the process.
 */
package com.raldania.jzjy.quick;

import android.widget.Toast;

import com.velritec.bean.DialogInfo;
import com.velritec.fgsdk.api.FGSDKApi;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.LoginNotifier;

class LoginCallback implements LoginNotifier {
    final MainActivity mainActivity;

    LoginCallback(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void onSuccess(UserInfo userInfo) {
        // A null user is ignored, so no dialog appears and no retry starts.
        if (userInfo != null) {
            mainActivity.quickSdkCheckToken(userInfo);
        }
    }

    @Override
    public void onCancel() {
        Toast.makeText(mainActivity, "取消登录", Toast.LENGTH_SHORT).show();
        DialogInfo dialogInfo = new DialogInfo();
        dialogInfo.setTitle("退出游戏吗？");
        dialogInfo.setSubtitle("退出");
        dialogInfo.setMessage("登录");
        // The cancel path skips dialogDismiss because finish and System.exit end the process
        // anyway.
        dialogInfo.setCancelListener(v -> {
            mainActivity.finish();
            System.exit(0);
        });
        dialogInfo.setConfirmListener(view -> {
            FGSDKApi.dialogDismiss();
            mainActivity.quickSdkLogin();
        });
        FGSDKApi.showTwoButtonDialog(dialogInfo);
    }

    @Override
    public void onFailed(String code, String msg) {
        DialogInfo dialogInfo = new DialogInfo();
        // Only the error code is shown in the title; msg is not used.
        dialogInfo.setTitle("登录失败：" + code);
        dialogInfo.setSubtitle("退出");
        dialogInfo.setMessage("重新登录");
        dialogInfo.setCancelListener(v -> {
            mainActivity.finish();
            System.exit(0);
        });
        dialogInfo.setConfirmListener(view -> {
            FGSDKApi.dialogDismiss();
            mainActivity.quickSdkLogin();
        });
        FGSDKApi.showTwoButtonDialog(dialogInfo);
    }
}

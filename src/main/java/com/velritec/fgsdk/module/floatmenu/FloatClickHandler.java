/*
 * Tap action for the floating button: it hides the button and opens the LoginDialog on the
 * button's activity, then restores the button when that dialog closes.
 */
package com.velritec.fgsdk.module.floatmenu;

import android.view.View;

class FloatClickHandler implements ClickCallback {
    final FloatingButton floatButton;

    FloatClickHandler(FloatingButton button) {
        floatButton = button;
    }

    @Override
    public void onTap(View view) {
        // 关闭浮动窗，显示用户中心对话框
        // 创建一个对话框
        floatButton.dismiss();
        LoginDialog loginDialog = new LoginDialog(floatButton.activity);
        // Both listeners are set because a cancel, for example from the back key, is followed by a
        // dismiss. show checks isShowing, so the second call does nothing.
        loginDialog.setOnCancelListener(dialog -> floatButton.show());
        loginDialog.setOnDismissListener(dialog -> floatButton.show());
        loginDialog.setCanceledOnTouchOutside(false);
        loginDialog.show();
    }
}

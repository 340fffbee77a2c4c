/*
 * Builds the third-party login dialog, which offers a guest login and one third-party login whose
 * icon and label the caller supplies. The activity, dialog and dialog utils are package-private so
 * that the click listeners can dismiss the dialog, show loading messages and start a login.
 * createLoginDialog must run before any click, since it sets the dialog the listeners dismiss.
 */
package com.velritec.fgsdk.ui.dialog;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velritec.fgsdk.R;
import com.velritec.fgsdk.module.user.impl.UserListener;

@SuppressWarnings("unused")
public class ThirdPartyLoginDialog {

    private static final int layoutId = R.layout.fg_thirdparty_login_dialog;

    /**
     * Also passed to the login and loading calls, and cast to FGMainActivity after a guest login.
     */
    Activity activity;
    Dialog dialog;
    FGCustomDialogUtils utils;

    public ThirdPartyLoginDialog(Activity activity, FGCustomDialogUtils utils) {
        this.activity = activity;
        this.utils = utils;
    }

    /**
     * Each call builds a new dialog and replaces the stored one; the dialog is returned unshown
     * for the caller to show.
     */
    public Dialog createLoginDialog(String name, int icon, UserListener listener) {
        Application application = activity.getApplication();
        WindowManager windowManager = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // The width is 80% of the display width, truncated: a 720 px display gives 576.
        int dialogWidth = (int) (display.getWidth() * 0.8);

        LayoutInflater inflater = LayoutInflater.from(activity);
        View rootView = inflater.inflate(layoutId, null);

        // The guest path does not use the listener passed here; it reports to GuestAuthListener
        // instead.
        ImageView guest = rootView.findViewById(R.id.fg_main_guest_image);
        guest.setOnClickListener(new GuestLoginClickListener(this));

        ImageView thirdParty = (ImageView) rootView.findViewById(R.id.fg_thirdpart_icon);
        thirdParty.setImageResource(icon);
        thirdParty.setOnClickListener(new ThirdPartyLoginClickListener(this, listener));

        TextView thirdPartyText = (TextView) rootView.findViewById(R.id.fg_thirdparty_txt);
        thirdPartyText.setText(name);

        Dialog loadingDialog = new Dialog(activity, R.style.fg_loading_dialog);
        // Not cancelable, so the back key does not close it.
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(rootView, new LinearLayout.LayoutParams(dialogWidth, LinearLayout.LayoutParams.MATCH_PARENT));
        dialog = loadingDialog;
        return loadingDialog;
    }


}

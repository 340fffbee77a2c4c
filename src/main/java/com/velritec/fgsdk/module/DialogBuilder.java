/*
 * Builds a LoadingDialog from the fg_dialog_layout view, with either one button or a pair of
 * buttons, a message or a custom content view, and an optional top title. The setters only store
 * text and listeners in fields and return the builder for chaining. Nothing reaches the view until
 * buildSingle or buildTwo runs; each toggles the matching button row, wires the listeners, fills
 * default labels and then calls applyContent. One view and one dialog are reused, so building
 * twice from the same builder returns the same dialog object, reconfigured.
 */
package com.velritec.fgsdk.module;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velritec.fgsdk.R;

public class DialogBuilder {
    /**
     * iconEnabled and success choose between the success and error images in applyIcon; while
     * iconEnabled is false, neither image's visibility is touched.
     */
    private boolean iconEnabled = false;
    private LoadingDialog dialog;
    private View view;
    /**
     * Shown in the content area only when message is null, and it then replaces every child
     * already there.
     */
    private View contentView;
    private String message;
    private String topTitle;
    private boolean success;

    private String positiveText;
    private String negativeText;
    private String singleText;
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;
    private View.OnClickListener singleListener;

    public DialogBuilder(Context context) {
        // The dialog is created and the view attached here, before any build call, so that
        // applyIcon can find the icon views through dialog.findViewById.
        dialog = new LoadingDialog(context, R.style.fg_custom_dialog);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent drops the layout root's own layout params, so the next line
        // supplies full width and wrap-content height explicitly.
        view = inflater.inflate(R.layout.fg_dialog_layout, null);
        dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
    public DialogBuilder setMessage(String msg) {
        this.message = msg;
        return this;
    }

    public DialogBuilder setPositive(String text, View.OnClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    public DialogBuilder setNegative(String text, View.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }
    public DialogBuilder setSingle(String text, View.OnClickListener listener) {
        this.singleText = text;
        this.singleListener = listener;
        return this;
    }


    /**
     * Shows only the single-button row. A null singleListener leaves the button with no click
     * action. The builder never adds a dismiss on click, so the listener must dismiss the dialog
     * itself if that is wanted. With no text set, the label falls back to 返回.
     */
    public LoadingDialog buildSingle() {

        showSingleButton();
        view.findViewById(R.id.singleButton).setOnClickListener(singleListener);
        if (singleText != null) {
            ((Button) view.findViewById(R.id.singleButton)).setText(singleText);
        } else {
            ((Button) view.findViewById(R.id.singleButton)).setText("返回");
        }

        applyContent();

        return dialog;
    }

    /**
     * Works like buildSingle but for the positive and negative pair; unset labels fall back to 是
     * and 否.
     */
    public LoadingDialog buildTwo() {

        showTwoButtons();
        view.findViewById(R.id.positiveButton).setOnClickListener(positiveListener);
        view.findViewById(R.id.negativeButton).setOnClickListener(negativeListener);
        if (positiveText != null) {
            ((Button) view.findViewById(R.id.positiveButton)).setText(positiveText);
        } else {
            ((Button) view.findViewById(R.id.positiveButton)).setText("是");
        }
        if (negativeText != null) {
            ((Button) view.findViewById(R.id.negativeButton)).setText(negativeText);
        } else {
            ((Button) view.findViewById(R.id.negativeButton)).setText("否");
        }

        applyContent();

        return dialog;
    }

    /**
     * message takes precedence over contentView: when both are set, only the message text is shown
     * and contentView is never added.
     */
    private void applyContent() {
        if (message != null) {
            ((TextView) view.findViewById(R.id.message)).setText(message);
        } else {
            if (contentView != null) {
                ((LinearLayout) view.findViewById(R.id.content)).removeAllViews();
                ((LinearLayout) view.findViewById(R.id.content)).addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }


        }
        // The title bar is set to GONE rather than left empty, so it takes no space when topTitle
        // is null.
        TextView tv = view.findViewById(R.id.top_tv);
        if (topTitle != null) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(topTitle);
        } else{
            tv.setVisibility(View.GONE);
        }

        // The back key can cancel the dialog, but a touch outside it cannot.
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
    }

    private void showTwoButtons() {
        applyIcon();
        view.findViewById(R.id.singleButtonLayout).setVisibility(View.GONE);
        view.findViewById(R.id.twoButtonLayout).setVisibility(View.VISIBLE);
    }

    private void showSingleButton() {
        applyIcon();
        view.findViewById(R.id.singleButtonLayout).setVisibility(View.VISIBLE);
        view.findViewById(R.id.twoButtonLayout).setVisibility(View.GONE);
    }

    /**
     * Both show methods call this before listeners and text are applied; the content padding is
     * cleared only when an icon is enabled.
     */
    private void applyIcon() {
        if (iconEnabled) {
            if (success) {
                dialog.findViewById(R.id.success_image).setVisibility(View.VISIBLE);
                dialog.findViewById(R.id.error_image).setVisibility(View.GONE);
            } else {
                dialog.findViewById(R.id.error_image).setVisibility(View.VISIBLE);
                dialog.findViewById(R.id.success_image).setVisibility(View.GONE);
            }

            LinearLayout contentView = dialog.findViewById(R.id.content);
            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
            contentView.setPadding(0, 0, 0, 0);


        }
    }
}

/*
 * Assembles a RationaleDialog from an inflated layout. The constructor creates the dialog and
 * inflates the view, the setters record texts, backgrounds and listeners, and create binds them to
 * the views and applies them to the dialog. The dialog lives in the static
 * RationaleDialog.instance, which the click wrappers also read. So create must follow the
 * constructor of the same builder, with no other builder constructed in between. Button taps go
 * through PositiveClickListener and NegativeClickListener to the DialogInterface listeners given
 * here.
 */
package com.raldania.gamecenter.permission;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

public class RationaleDialogBuilder {
    private String positiveText;

    private String negativeText;

    private String message;

    private String title;

    /**
     * Package-visible so the click wrappers can reach it when a button is tapped.
     */
    DialogInterface.OnClickListener positiveListener;

    DialogInterface.OnClickListener negativeListener;

    /**
     * Drawable resource ids, where 0 keeps the layout's own background.
     */
    private int positiveBackground;

    private int negativeBackground;

    private View contentView;

    private boolean cancelable = true;

    /**
     * No setter changes this, so a touch outside never cancels the dialog.
     */
    private boolean canceledOnTouchOutside = false;

    private DialogInterface.OnKeyListener keyListener;

    public RationaleDialogBuilder(Context context, int layout) {
        // Replaces the static current dialog, so an earlier one is no longer reachable through
        // instance.
        RationaleDialog.instance = new RationaleDialog(context, R.style.fillet_dialog_style);
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent view, and the dialog attaches it in create.
        contentView = inflater.inflate(layout, null);
    }


    public RationaleDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public RationaleDialogBuilder setPositiveButton(String text, int background,
                                                    DialogInterface.OnClickListener listener) {
        positiveText = text;
        positiveBackground = background;
        positiveListener = listener;
        return this;
    }

    public RationaleDialogBuilder setNegativeButton(String text, int background,
                                                    DialogInterface.OnClickListener listener) {
        negativeText = text;
        negativeBackground = background;
        negativeListener = listener;
        return this;
    }

    public RationaleDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public RationaleDialogBuilder setOnKeyListener(DialogInterface.OnKeyListener listener) {
        keyListener = listener;
        return this;
    }

    private void bindViews() {
        // The wrappers read the builder's listener fields when a button is tapped, not at binding
        // time.
        contentView.findViewById(R.id.positiveButton)
                .setOnClickListener(new PositiveClickListener(this));
        contentView.findViewById(R.id.negativeButton)
                .setOnClickListener(new NegativeClickListener(this));
        // An empty message keeps whatever text the layout defines.
        if (!StringUtils.isEmpty(message)) {
            ((TextView) contentView.findViewById(R.id.message))
                    .setText(message);
        }
        Button pBtn = (Button) contentView.findViewById(R.id.positiveButton);
        // A null label clears the button text rather than keeping the layout's text.
        if (positiveText != null) {
            pBtn.setText(positiveText);
        } else {
            pBtn.setText("");
        }
        if (positiveBackground != 0) {
            pBtn.setBackgroundResource(positiveBackground);
        }

        Button nBtn = (Button) contentView.findViewById(R.id.negativeButton);
        if (negativeText != null) {
            nBtn.setText(negativeText);
        } else {
            nBtn.setText("");
        }
        if (negativeBackground != 0) {
            nBtn.setBackgroundResource(negativeBackground);
        }

        // title has no setter, so it stays null and the top text view is removed with GONE.
        if (StringUtils.isEmpty(title)) {
            contentView.findViewById(R.id.top_tv).setVisibility(View.GONE);

        } else {
            ((TextView) contentView.findViewById(R.id.top_tv))
                    .setText(title);
        }
    }

    public RationaleDialog create() {
        // Views are filled in first, so the dialog receives the finished layout.
        bindViews();
        RationaleDialog.instance.addContentView(contentView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RationaleDialog.instance.setContentView(contentView);
        RationaleDialog.instance.setCancelable(cancelable);
        RationaleDialog.instance.setCanceledOnTouchOutside(canceledOnTouchOutside);
        // A null key listener leaves the dialog's current one unchanged.
        if (keyListener != null) {
            RationaleDialog.instance.setOnKeyListener(keyListener);
        }
        return RationaleDialog.instance;
    }
}

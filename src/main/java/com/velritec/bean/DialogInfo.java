/*
 * Plain data holder for a dialog's title, message, subtitle and confirm and cancel click
 * listeners. Values are read and written only through the getters and setters, and nothing here
 * displays them.
 */
package com.velritec.bean;

import android.view.View;

public class DialogInfo {
    private String title;
    private String message;
    private String subtitle;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * Either listener stays null until its setter is called, and its getter then returns null.
     */
    private View.OnClickListener confirmListener;
    private View.OnClickListener cancelListener;

    public View.OnClickListener getConfirmListener() {
        return confirmListener;
    }

    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public View.OnClickListener getCancelListener() {
        return cancelListener;
    }
    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }
}

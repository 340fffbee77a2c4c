/*
 * Runnable that starts auth on the listener held by a third-party login click, so that the click
 * can post it to the UI thread.
 */
package com.velritec.fgsdk.ui.dialog;

class DoAuthRunnable implements Runnable {

    final ThirdPartyLoginClickListener thirdPartyClickListener;

    DoAuthRunnable(ThirdPartyLoginClickListener thirdPartyClickListener) {
        this.thirdPartyClickListener = thirdPartyClickListener;
    }

    @Override
    public void run() {
        thirdPartyClickListener.listener.doAuth();
    }
}

// Stand-in for the QuickSDK channel SDK (not served): the InitNotifier callback.
package com.quicksdk.notifier;

public interface InitNotifier {
    void onSuccess();
    void onFailed(String message, String trace);
}

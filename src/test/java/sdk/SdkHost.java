/*
 * A minimal FGMainActivity for the SDK tests. Every lifecycle, key and bridge hook is empty or
 * returns a default. Third-party login mode is chosen with no login bean and no game URL, and the
 * start dialog is turned off once the view is set up. web() hands the library's web view to tests
 * in this package.
 */
package sdk;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.velritec.bean.TPLoginBean;
import com.velritec.fgsdk.tencent.X5.X5WebView;
import com.velritec.fgsdk.ui.FGMainActivity;

import org.json.JSONObject;

/** A game's minimal main activity, as a library caller writes it: the SDK's calls run from here. */
public class SdkHost extends FGMainActivity {
    X5WebView web() {
        return getX5WebView();
    }

    @Override
    protected TPLoginBean getTPLoginBean() {
        return null;
    }

    @Override
    protected String getGameUrl() {
        return null;
    }

    @Override
    protected LoginMode getLoginMode() {
        // THIRDPARTY is chosen together with a null login bean and a null game URL.
        return LoginMode.THIRDPARTY;
    }

    @Override
    protected void executeOtherLogin() {
    }

    @Override
    protected void afterInitView(TPLoginBean tpLoginBean) {
        // Runs once the view is built, so the start dialog is off before any SDK call a test
        // makes.
        setShowStartDialog(false);
    }

    @Override
    protected void onOtherCreate(Bundle savedInstanceState) {
    }

    @Override
    protected void onOtherStart() {
    }

    @Override
    protected void onOtherResume() {
    }

    @Override
    protected void onOtherPause() {
    }

    @Override
    protected void onOtherStop() {
    }

    @Override
    protected void onOtherRestart() {
    }

    @Override
    protected void onOtherDestroy() {
    }

    @Override
    protected void onOtherNewIntent(Intent intent) {
    }

    @Override
    protected boolean onOtherKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    protected boolean onOtherKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    protected void onOtherBackPressed() {
    }

    @Override
    protected void onOtherActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void pay(String jsonStr) {
    }

    @Override
    public void showLogin(String message) {
    }

    @Override
    public void uploadUserInfo(JSONObject jsonObject) {
    }
}

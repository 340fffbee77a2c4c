/*
 * Covers order lookup and payment through FGSDKApi against the Harness server. Pay and Order
 * record what the pay listener and the order callback receive, and order builds a PayBean from an
 * id, goods name and money. Payment tests log in and open the pay dialog. They then set the
 * order's status on the server and cycle the host's lifecycle with backInGame, after which the
 * result is expected to reach the listener.
 */
package sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.Harness.waitFor;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.velritec.fgsdk.R;
import com.velritec.fgsdk.api.FGSDKApi;
import com.velritec.fgsdk.module.e.ePay;
import com.velritec.fgsdk.module.pay.PayDialog;
import com.velritec.fgsdk.module.pay.PayMode;
import com.velritec.fgsdk.module.pay.bean.PayBean;
import com.velritec.fgsdk.module.pay.impl.IPay;
import com.velritec.fgsdk.module.pay.impl.PayListener;
import com.velritec.fgsdk.module.user.bean.RetRecord;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import support.Harness;

/** FG and channel orders, the pay dialog, and the order status once the player is back. */
public class SdkPayTest extends SdkCase {

    static class Pay implements PayListener {
        RetRecord record;
        /**
         * Set by onCancel; the close button of the pay dialog is expected to set it.
         */
        boolean cancelled;

        @Override
        public void onPay(RetRecord retRecord) {
            record = retRecord;
        }

        @Override
        public void onCancel() {
            cancelled = true;
        }
    }

    static class Order implements IPay {
        PayBean bean;
        /**
         * Holds the failure message; it stays null while the order is pending or succeeds.
         */
        String failure;

        @Override
        public void success(PayBean payBean) {
            bean = payBean;
        }

        @Override
        public void failed(String msg) {
            failure = msg;
        }
    }

    private static PayBean order(String orderNo, String goods, double money) {
        PayBean bean = new PayBean();
        bean.setOrderid(orderNo);
        bean.setGoodsname(goods);
        bean.setMoney(money);
        return bean;
    }

    private Dialog payDialog() {
        // Waits for the newest dialog to be the pay dialog, told apart from login dialogs by its
        // pay button.
        waitFor("pay dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.fg_pay_button) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** The player leaves for the pay page and comes back to the game. */
    private void backInGame() {
        // Runs pause through resume, as when the player returns from the pay page.
        controller.pause().stop().restart().start().resume();
    }

    @Test
    public void ordersForThirdPartyGames() throws Exception {
        Pay game = new Pay();
        // With game type -1 from setUp, the FG order for A1001 comes back without a login, with
        // goods 60元宝.
        FGSDKApi.getFGOrder("A1001", ePay.QUICKSDKPAY, game, null, PayMode.H5Pay);
        waitFor("FG order", () -> game.record != null);
        assertEquals("60元宝", game.record.getData().getString("goodsname"));

        Order channel = new Order();
        FGSDKApi.getOrder("A1002", channel);
        waitFor("channel order", () -> channel.bean != null);
        // A1002 is the 30.0 order. NOPE has no match and is expected to fail with the
        // order-failure message.
        assertEquals(30.0, channel.bean.getMoney(), 0);
        Order missing = new Order();
        FGSDKApi.getOrder("NOPE", missing);
        waitFor("missing order", () -> missing.failure != null);
        assertEquals("获取订单失败", missing.failure);

        Pay h5 = new Pay();
        FGSDKApi.h5Pay(order("A1001", "60元宝", 6), h5);
        waitFor("third-party pay", () -> h5.record != null);
        // With game type -1, h5Pay answers through the listener with the third-party message.
        assertEquals("创建第三方支付", h5.record.getMessage());

        Harness.setConfig("CHANNEL_TYPE", "quick");
        Order unmapped = new Order();
        // With CHANNEL_TYPE set to quick, ePay.TEST29 gets no channel type, so even the known
        // order A1002 is expected to fail.
        FGSDKApi.getOrder("A1002", ePay.TEST29, unmapped);
        waitFor("order without a channel type", () -> unmapped.failure != null);
        assertEquals("获取订单失败", unmapped.failure);
    }

    @Test
    public void platformOrderIsFetchedOnceLoggedIn() throws Exception {
        // Game type 0 makes the order wait for a login. The login dialog comes first, and the
        // order arrives only after the guest option is taken.
        server.setGameType(0);
        Pay pay = new Pay();
        FGSDKApi.getFGOrder("A1001", ePay.QUICKSDKPAY, null, pay, PayMode.H5Pay);
        waitFor("login dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.fg_main_guest_image) != null);
        clickIn(ShadowDialog.getLatestDialog(), R.id.fg_main_guest_image);
        waitFor("FG order", () -> pay.record != null);
        assertEquals("60元宝", pay.record.getData().getString("goodsname"));
    }

    @Test
    public void payDialogOpensPayPageAndPaidOrderIsReportedOnReturn() throws Exception {
        server.setGameType(0);
        guestLogin();
        Pay pay = new Pay();
        FGSDKApi.h5Pay(order("A1001", "60元宝", 6), pay);
        Dialog dialog = payDialog();
        assertEquals("60元宝", ((TextView) dialog.findViewById(R.id.fg_goods_name_text)).getText().toString());
        // The money 6 is shown from the double as 6.0, between the currency sign and 元.
        assertEquals("￥6.0元", ((TextView) dialog.findViewById(R.id.fg_pay_money_text)).getText().toString());
        dialog.findViewById(R.id.fg_wechat_rb).performClick();
        dialog.findViewById(R.id.fg_pay_button).performClick();
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // Paying with WeChat selected opens a view intent whose URL ends in order_no=A1001&type=0.
        assertTrue(page.getDataString(), page.getDataString().endsWith("order_no=A1001&type=0"));

        // The status must be set before backInGame, which is when the listener is expected to
        // receive status 1 and the dialog to close.
        server.setOrderStatus("A1001", 1);
        backInGame();
        waitFor("paid", () -> pay.record != null);
        assertEquals(1, pay.record.getData().getInt("status"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void failedPaymentIsReportedAndCloseCancels() throws Exception {
        server.setGameType(0);
        guestLogin();
        Pay pay = new Pay();
        FGSDKApi.pay(order("A1002", "300元宝", 30), pay, PayMode.H5Pay);
        Dialog dialog = payDialog();
        // Status 2 comes back as a failure: errno 0 with the try-again-later message.
        server.setOrderStatus("A1002", 2);
        backInGame();
        waitFor("failed", () -> pay.record != null);
        assertEquals(0, pay.record.getErrno());
        assertEquals("支付失败，请稍后再试！", pay.record.getMessage());

        dialog.findViewById(R.id.fg_pay_dialog_close).performClick();
        assertTrue(pay.cancelled);
        assertFalse(dialog.isShowing());

        // startPay is called off the main thread with a null order. The join checks that the
        // thread finishes within 5 s, and the error toast is read only after a main-looper pass.
        Thread worker = new Thread(() -> PayDialog.startPay(host, null, pay));
        worker.start();
        worker.join(5000);
        assertFalse("the calling thread goes on", worker.isAlive());
        Harness.pass(0);
        assertEquals("创建订单失败请稍后再试", ShadowToast.getTextOfLatestToast());
    }
}

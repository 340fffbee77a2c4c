/*
 * Shows the payment choice dialog and opens the chosen payment page. startPay stores the activity
 * and listener in static fields, then ShowDialogTask builds the dialog on the UI thread and calls
 * initDialogView, which wires the close, pay and radio controls. The selected radio button decides
 * payType, and selectPayType rebuilds payUrl from payType and orderNo; onPayClicked later opens
 * payUrl with an ACTION_VIEW intent. All state is static, so only one pay flow is tracked at a
 * time and each new startPay replaces the previous one.
 */
package com.velritec.fgsdk.module.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velritec.fgsdk.R;
import com.velritec.fgsdk.module.e.ePay;
import com.velritec.fgsdk.module.pay.bean.PayBean;
import com.velritec.fgsdk.module.pay.impl.PayListener;
import com.velritec.fgsdk.utils.MessageUtils;

public class PayDialog {
    public static ePay payType = ePay.H5PAY;
    private static Activity activity;
    static PayListener listener;
    static Dialog dialog;
    /**
     * Set by showPayDialog before the dialog is built, because ShowDialogTask and selectPayType
     * both read it.
     */
    static String orderNo;

    private static String payUrl = "";
    private static TextView goodsNameView;
    private static RadioButton alipayRadio;
    private static RadioButton wechatRadio;

    public static void startPay(Activity activity, PayBean item, PayListener payListener) {
        PayDialog.activity = activity;
        listener = payListener;
        if (item != null) {
            showPayDialog(PayDialog.activity, item.getGoodsname(), item.getMoney(), item.getOrderid());
        } else {
            // With a null item, no dialog is shown, only a toast.
            MessageUtils.showToast(PayDialog.activity, "创建订单失败请稍后再试", false);
        }
    }

    public static void dismissDialog(Activity activity) {
        // A null activity keeps the one stored earlier, so this relies on a prior startPay.
        if (activity != null) {
            PayDialog.activity = activity;
        }
        PayDialog.activity.runOnUiThread(new DismissDialogTask());
    }

    private static void showPayDialog(Activity activity, String name, double money, String orderNo) {
        PayDialog.orderNo = orderNo;
        activity.runOnUiThread(new ShowDialogTask(activity, name, money));
    }

    static void initDialogView(View dopayView, Dialog dialog, String name, double money, String orderNo) {

        goodsNameView = dopayView.findViewById(R.id.fg_goods_name_text);
        goodsNameView.setText(name);
        TextView moneyView = dopayView.findViewById(R.id.fg_pay_money_text);
        moneyView.setText("￥" + money + "元");

        ImageView closeView = dopayView.findViewById(R.id.fg_pay_dialog_close);
        closeView.setOnClickListener(new CancelClickListener(dialog));

        final Button payButton = dopayView.findViewById(R.id.fg_pay_button);
        payButton.setOnClickListener(new PayClickListener(payButton));

        RadioGroup radioGroup = dopayView.findViewById(R.id.fg_payType_rg);
        alipayRadio = dopayView.findViewById(R.id.fg_alipay_rb);
        wechatRadio = dopayView.findViewById(R.id.fg_wechat_rb);

        // Reads the button checked in the layout, so payUrl is built before the user changes
        // anything.
        int selectedRadioId = ((RadioButton) dopayView
                .findViewById(radioGroup.getCheckedRadioButtonId()))
                .getId();
        selectPayType(selectedRadioId);

        // Each later selection rebuilds payUrl, so the pay button opens the latest choice.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> selectPayType(checkedId));
    }

    private static String selectPayType(int selectedId) {

        if (selectedId == alipayRadio.getId()) {
            payType = ePay.ALIPAY;
        } else if (selectedId == wechatRadio.getId()) {
            payType = ePay.H5PAY;
        }
        payUrl = "http://payment.example/api/payno?order_no=" + orderNo + "&type=" + payType.getOrdinal();

        return payUrl;
    }

    // Opens the pay page for the player; onRestart queries the order once they are back.
    static void onPayClicked() {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(payUrl)));
    }

}

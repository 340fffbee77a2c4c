/*
 * Collects a name and an ID number and trims both. It passes them to FGSDKApi.realNameAuth and
 * closes; if either is empty it shows a message and stays open.
 */
package com.velritec.fgsdk.module.realName.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.velritec.fgsdk.R;
import com.velritec.fgsdk.api.FGSDKApi;
import com.velritec.fgsdk.utils.LibSysUtils;
import com.velritec.fgsdk.utils.MessageUtils;

/**
 * 实名认证页面：填写姓名与身份证号后提交
 */
public class RealNameAuthActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fg_realname_auth);
        EditText nameEdit = findViewById(R.id.fg_realname_name_edit);
        EditText idCardEdit = findViewById(R.id.fg_realname_idcard_edit);
        findViewById(R.id.fg_realname_submit_btn).setOnClickListener(v -> {
            String name = nameEdit.getText().toString().trim();
            String idCard = idCardEdit.getText().toString().trim();
            // Trimming comes first, so a field holding only spaces counts as empty.
            if (LibSysUtils.isEmpty(name) || LibSysUtils.isEmpty(idCard)) {
                MessageUtils.showMessage(this, "请输入姓名和身份证号");
            } else {
                FGSDKApi.realNameAuth(this, name, idCard);
                // The page closes right after handing off the request and does not wait for the
                // outcome.
                finish();
            }
        });
    }
}

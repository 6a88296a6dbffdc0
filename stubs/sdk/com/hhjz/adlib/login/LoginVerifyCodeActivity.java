package com.hhjz.adlib.login;

import android.widget.EditText;

/**
 * Stand-in for the SDK's phone and verification-code login screen: the WeChat stand-in screen
 * with a phone field and a code field above its button.
 */
public class LoginVerifyCodeActivity extends LoginWxActivity {
    @Override
    protected void addFields() {
        EditText phone = new EditText(this);
        phone.setHint("手机号");
        layout.addView(phone);
        EditText code = new EditText(this);
        code.setHint("验证码");
        layout.addView(code);
    }
}

package com.hhjz.adlib.login;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hhjz.adlib.HHADSDK;

/**
 * Stand-in for the SDK's WeChat login screen (the sign-in service is not rebuilt): it shows the
 * app's logo and one button that records a login and closes the screen.
 */
public class LoginWxActivity extends Activity {
    public LinearLayout layout;

    public int getLogoResourceId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        ImageView logo = new ImageView(this);
        logo.setImageResource(getLogoResourceId());
        layout.addView(logo);
        addFields();
        Button button = new Button(this);
        button.setText("登录");
        button.setOnClickListener(v -> {
            HHADSDK.login(this, getClass().getSimpleName());
            finish();
        });
        layout.addView(button);
        setContentView(layout);
    }

    protected void addFields() {
    }
}

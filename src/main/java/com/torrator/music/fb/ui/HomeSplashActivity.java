/*
 * Startup screen. onCreate shows the launcher icon as the whole content and asks DeviceID for the
 * OAID, giving it an OaidListener bound to this activity. continueLaunch sends a visitor login
 * whose JSON body holds MyApplication.oaid as it stands when called, and LoginCallback turns the
 * outcome into UI work.
 */
package com.torrator.music.fb.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.gzuliyujiang.oaid.DeviceID;
import com.torrator.music.fb.MyApplication;
import com.torrator.music.fb.R;

import app.net.ServiceHolder;
import app.net.client.ResultCallback;
import app.ringtone.music.core.net.ResultCallbackAdapter;
import app.ui.listener.LoginSuccessRunnable;
import app.ui.listener.OaidListener;
import app.util.StringUtils;
import helper.ApiHelper;

/**
 * Launcher: asks for the OAID, then logs in as a visitor and opens MainActivity.
 */
public class HomeSplashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A bare ImageView is the content view, so this screen inflates no layout file.
        ImageView logo = new ImageView(this);
        logo.setImageResource(R.mipmap.ic_launcher);
        setContentView(logo);
        DeviceID.getOAID(this, new OaidListener(this));
    }

    public void continueLaunch() {
        // The call is enqueued, so this returns at once; the outcome reaches LoginCallback through
        // ResultCallbackAdapter.
        ServiceHolder.getInstance().visitorLogin(ApiHelper.toRequestBody(StringUtils.createParamMap("oaid", MyApplication.oaid)))
                .enqueue(new ResultCallbackAdapter<>(new LoginCallback(this)));
    }

    public static class LoginCallback implements ResultCallback {
        public final Activity activity;

        public LoginCallback(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(Object result) {
            // Posting to the UI thread lets LoginSuccessRunnable touch views whatever thread this
            // callback runs on.
            activity.runOnUiThread(new LoginSuccessRunnable(this, result));
        }

        @Override
        public void onError(String errorCode, String message, String source) {
            ApiHelper.showToast(activity, message);
        }
    }
}

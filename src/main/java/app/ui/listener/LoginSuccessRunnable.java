/*
 * Finishes a login. It clears the cached API service so its next use rebuilds the client and
 * headers, and saves the returned token and user id to shared preferences and MyApplication. It
 * then opens MainActivity and finishes the login callback's activity. Navigation happens even when
 * the login result is null; in that case nothing is saved.
 */
package app.ui.listener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.torrator.music.fb.MyApplication;
import com.torrator.music.fb.bean.LoginNewBean;
import com.torrator.music.fb.ui.HomeSplashActivity.LoginCallback;
import com.torrator.music.fb.ui.MainActivity;

import app.net.ServiceHolder;
import app.net.retrofit.BaseRetrofitService;

public final class LoginSuccessRunnable implements Runnable {
    public final LoginCallback loginCallback;
    public final Object loginResult;

    @Override
    public final void run() {
        // The cast throws ClassCastException if the result is of another type.
        LoginNewBean bean = (LoginNewBean) loginResult;
        // 重置Service，使新的token生效
        BaseRetrofitService<?> holder = ServiceHolder.apiService;
        // All three are cleared together; if only service were cleared, getService would reuse the
        // old client and its old authorization header.
        holder.service = null;
        holder.client = null;
        holder.headerInterceptor = null;

        if (bean != null) {
            Context context = MyApplication.getContext();
            String token = bean.getAuthorization();
            SharedPreferences.Editor sp_Editor = context.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).edit();
        sp_Editor.putString("token", token);
        // commit writes synchronously, so the token is stored before the rebuilt header
        // interceptor reads it on the next getService call.
        sp_Editor.commit();

        MyApplication.userId = bean.getUserId();
        SharedPreferences userSp = MyApplication.instance.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = userSp.edit();
        edit.putString("userId", MyApplication.userId);
        edit.commit();
        System.out.println("bean:" + bean.getUserId());
    }
        Activity activity = loginCallback.activity;
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    public LoginSuccessRunnable(LoginCallback loginCallback, Object loginResult) {
        this.loginCallback = loginCallback;
        this.loginResult = loginResult;
    }
}

/*
 * Logout button of AboutUsActivity. logout is also called directly by CancelAccountClickListener
 * once the account is deleted.
 */
package app.ui.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.hhjz.adlib.HHADSDK;
import com.torrator.music.fb.MyApplication;
import com.torrator.music.fb.ui.HomeSplashActivity;
import com.torrator.music.fb.ui.mine.AboutUsActivity;

/**
 * After confirmation, drops the stored login and starts the app again from the splash.
 */
public final class LogoutClickListener implements View.OnClickListener {
    public final AboutUsActivity activity;

    @Override
    public final void onClick(View view) {
        activity.confirmDialog.show("提示", "确定退出登录吗？", this::logout);
    }

    public void logout() {
        HHADSDK.logout(activity);
        // commit writes synchronously, so the splash started next cannot read the old token or
        // userId.
        activity.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).edit().remove("token").remove("userId").commit();
        MyApplication.userId = null;
        // NEW_TASK together with CLEAR_TASK drops every activity in the task, so back cannot
        // return to a logged-in page.
        activity.startActivity(new Intent(activity, HomeSplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        activity.finish();
    }

    public LogoutClickListener(AboutUsActivity activity) {
        this.activity = activity;
    }
}

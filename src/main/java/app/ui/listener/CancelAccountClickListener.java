/*
 * Account-deletion button of AboutUsActivity. After the user confirms, it sends cancelAccount with
 * the current user id as the body. Only a successful answer reuses LogoutClickListener's logout to
 * clear the local login and restart at the splash. Server or transport errors show their message
 * as a toast and leave the user logged in.
 */
package app.ui.listener;

import android.view.View;

import com.torrator.music.fb.MyApplication;
import com.torrator.music.fb.ui.mine.AboutUsActivity;

import app.net.ServiceHolder;
import app.net.client.ResultCallback;
import app.ringtone.music.core.net.ResultCallbackAdapter;
import app.util.StringUtils;
import helper.ApiHelper;

/**
 * After confirmation, asks the server to drop the user, then logs out.
 */
public final class CancelAccountClickListener implements View.OnClickListener {
    public final AboutUsActivity activity;

    @Override
    public final void onClick(View view) {
        activity.confirmDialog.show("提示", "确定注销账号吗？注销后数据无法恢复", () ->
                ServiceHolder.getInstance().cancelAccount(ApiHelper.toRequestBody(StringUtils.createParamMap("userId", MyApplication.getUserId())))
                        .enqueue(new ResultCallbackAdapter<>(new ResultCallback() {
                            @Override
                            public void onSuccess(Object result) {
                                // A new LogoutClickListener is built only to reach logout, which
                                // also finishes this activity.
                                new LogoutClickListener(activity).logout();
                            }

                            @Override
                            public void onError(String errorCode, String message, String source) {
                                ApiHelper.showToast(activity, message);
                            }
                        })));
    }

    public CancelAccountClickListener(AboutUsActivity activity) {
        this.activity = activity;
    }
}

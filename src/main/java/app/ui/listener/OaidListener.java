/*
 * Receives the OAID lookup outcome for the splash screen. On success the value is logged and
 * stored in MyApplication.oaid; on error that field is left as it was. Both paths continue the
 * launch, so a failed lookup does not stop startup.
 */
package app.ui.listener;

import android.util.Log;

import com.github.gzuliyujiang.oaid.IGetter;
import com.torrator.music.fb.MyApplication;
import com.torrator.music.fb.ui.HomeSplashActivity;

public class OaidListener implements IGetter {
    public final HomeSplashActivity activity;
    public OaidListener(HomeSplashActivity activity){
        this.activity = activity;
    }
    @Override
    public void onOAIDGetComplete(String oaid) {
        Log.i("HomeSplash", "getOaid:" + oaid);
        MyApplication.oaid = oaid;
        activity.continueLaunch();
    }

    @Override
    public void onOAIDGetError(Exception e) {
        Log.i("HomeSplash", "getOaid error:" + e.getMessage());
        // 获取OAID失败
        activity.continueLaunch();
    }
}

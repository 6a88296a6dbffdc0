/*
 * Treats a click as the system back key by calling the web view activity's onBackPressed.
 */
package app.ui.listener;

import android.view.View;

import com.torrator.music.fb.ui.WebViewActivity;

public final class BackClickListener implements View.OnClickListener {
    public final WebViewActivity activity;

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }

    public BackClickListener(WebViewActivity activity) {
        this.activity = activity;
    }
}

/*
 * Back button handler for AboutUsActivity. Finishing removes the page from the back stack and
 * returns to the page that started it.
 */
package app.ui.listener;

import android.view.View;

import com.torrator.music.fb.ui.mine.AboutUsActivity;

/**
 * Closes the page.
 */
public final class AboutUsBackClickListener implements View.OnClickListener {
    public final AboutUsActivity activity;

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    public AboutUsBackClickListener(AboutUsActivity activity) {
        this.activity = activity;
    }
}

/*
 * Back button handler for ContactUsActivity. Finishing removes the page from the back stack and
 * returns to the page that started it.
 */
package app.ui.listener;

import android.view.View;

import com.torrator.music.fb.ui.mine.ContactUsActivity;

/**
 * Closes the page.
 */
public final class ContactUsBackClickListener implements View.OnClickListener {
    public final ContactUsActivity activity;

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    public ContactUsBackClickListener(ContactUsActivity activity) {
        this.activity = activity;
    }
}

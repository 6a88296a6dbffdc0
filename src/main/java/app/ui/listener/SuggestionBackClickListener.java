/*
 * Click handler for the suggestion page's back view: finishing the activity removes it from the
 * stack, and any unsent text in the form is dropped.
 */
package app.ui.listener;

import android.view.View;

import com.torrator.music.fb.ui.mine.SuggestionActivity;

/**
 * Closes the page.
 */
public final class SuggestionBackClickListener implements View.OnClickListener {
    public final SuggestionActivity activity;

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    public SuggestionBackClickListener(SuggestionActivity activity) {
        this.activity = activity;
    }
}

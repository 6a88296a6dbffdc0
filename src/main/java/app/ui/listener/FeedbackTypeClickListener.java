/*
 * Single-choice handler shared by the feedback type views. SuggestionActivity.feedbackView
 * remembers the last pick and is null until the first tap.
 */
package app.ui.listener;

import android.view.View;

import com.torrator.music.fb.ui.mine.SuggestionActivity;

/**
 * Makes the tapped feedback type the chosen one, shown selected.
 */
public final class FeedbackTypeClickListener implements View.OnClickListener {
    public final SuggestionActivity activity;

    @Override
    public final void onClick(View view) {
        // Tapping the already chosen view deselects it and then selects it again, so it stays
        // chosen.
        if (activity.feedbackView != null) {
            activity.feedbackView.setSelected(false);
        }
        activity.feedbackView = view;
        view.setSelected(true);
    }

    public FeedbackTypeClickListener(SuggestionActivity activity) {
        this.activity = activity;
    }
}

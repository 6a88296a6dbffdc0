/*
 * TextWatcher on the suggestion content field. It keeps the submit view's selected state in step
 * with the text, and only afterTextChanged does any work.
 */
package app.ui.listener;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.torrator.music.fb.ui.mine.SuggestionActivity;

/**
 * Shows the submit button as active while the content has text.
 */
public final class SuggestionTextWatcher implements TextWatcher {
    public final SuggestionActivity activity;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimmed, so "  " leaves submit unselected. This only sets the look;
        // SubmitSuggestionClickListener checks for empty content on its own.
        activity.binding.tvSubmit.setSelected(!TextUtils.isEmpty(s.toString().trim()));
    }

    public SuggestionTextWatcher(SuggestionActivity activity) {
        this.activity = activity;
    }
}

/*
 * Binding for the suggestion page, which SuggestionActivity's listeners read through
 * activity.binding. It holds the back view, three feedback-type views, the submit view and the
 * content field.
 */
package com.torrator.music.fb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.torrator.music.fb.R;

/** Hand-written equivalent of the generated binding for layout/activity_suggestion.xml. */
public class ActivitySuggestionBinding extends SimpleBinding {
    public final View ivBack;
    /**
     * One of these three becomes SuggestionActivity.feedbackView, and the submit listener casts
     * that view to TextView, so each must be a TextView in the layout.
     */
    public final View feedbackTypeFirst;
    public final View feedbackTypeSecond;
    public final View feedbackTypeThird;
    /**
     * Its selected state is set by SuggestionTextWatcher as the content changes.
     */
    public final View tvSubmit;
    /**
     * Read and trimmed by SubmitSuggestionClickListener when submit is clicked.
     */
    public final EditText etContent;

    public ActivitySuggestionBinding(DataBindingComponent component, View root) {
        super(component, root);
        ivBack = root.findViewById(R.id.iv_back);
        feedbackTypeFirst = root.findViewById(R.id.feedback_type_first);
        feedbackTypeSecond = root.findViewById(R.id.feedback_type_second);
        feedbackTypeThird = root.findViewById(R.id.feedback_type_third);
        tvSubmit = root.findViewById(R.id.tv_submit);
        etContent = root.findViewById(R.id.et_content);
    }

    public static ActivitySuggestionBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent; the root must be attached by the caller before it appears on
        // screen.
        return DataBindingUtil.inflate(inflater, R.layout.activity_suggestion, null, false);
    }
}

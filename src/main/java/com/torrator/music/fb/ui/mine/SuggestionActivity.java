/*
 * Shows the suggestion form. It applies a light status bar and inflates the binding. It wires the
 * back button, three feedback-type options sharing one click listener, a text watcher on the
 * content field and the submit button, each to a listener given this activity. It then requests an
 * interstitial ad.
 */
package com.torrator.music.fb.ui.mine;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.torrator.music.fb.databinding.ActivitySuggestionBinding;

import app.media.AdLoader;
import app.media.SystemSetter;
import app.ui.listener.FeedbackTypeClickListener;
import app.ui.listener.SubmitSuggestionClickListener;
import app.ui.listener.SuggestionBackClickListener;
import app.ui.listener.SuggestionTextWatcher;

public class SuggestionActivity extends AppCompatActivity {
    public ActivitySuggestionBinding binding;
    /**
     * Starts null and is public, so listeners holding this activity can read or replace it.
     */
    public View feedbackView = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemSetter.setLightStatusBar(this);
        binding = ActivitySuggestionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.ivBack.setOnClickListener(new SuggestionBackClickListener(this));

        // The three options share one listener instance, so any difference in handling comes from
        // the view passed to its onClick.
        View.OnClickListener sharedClickListener = new FeedbackTypeClickListener(this);

        binding.feedbackTypeThird.setOnClickListener(sharedClickListener);
        binding.feedbackTypeFirst.setOnClickListener(sharedClickListener);
        binding.feedbackTypeSecond.setOnClickListener(sharedClickListener);

        // The watcher receives this activity, so it can update other views in the binding as the
        // content text changes.
        binding.etContent.addTextChangedListener(new SuggestionTextWatcher(this));

        // Submission is handled entirely by SubmitSuggestionClickListener; this activity does no
        // checking of the input itself.
        binding.tvSubmit.setOnClickListener(new SubmitSuggestionClickListener(this));

        // Interstitial slot 14 for this screen, with no callback.
        AdLoader.getInstance().loadInnerAd(this, 14, "意见建议页插屏", null);
    }

}

/*
 * Shows the Contact Us screen. It applies a light status bar, fills the QQ-group line from a
 * string resource, wires the back and group-line clicks to listeners given this activity, then
 * requests an interstitial ad.
 */
package com.torrator.music.fb.ui.mine;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.torrator.music.fb.R;
import com.torrator.music.fb.databinding.ActivityContactUsBinding;

import app.media.AdLoader;
import app.media.SystemSetter;
import app.ui.listener.ContactUsBackClickListener;
import app.ui.listener.QqGroupClickListener;
import app.util.StringUtils;

public class ContactUsActivity extends AppCompatActivity {
    public ActivityContactUsBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemSetter.setLightStatusBar(this);
        binding = ActivityContactUsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The label is the fixed prefix followed by the number read from resources, joined through
        // the StringUtils builder.
        binding.tvQqGroup.setText(StringUtils.newBuilder("QQ群：").append(getString(R.string.text_tencent_qq_number)).toString());

        binding.ivBack.setOnClickListener(new ContactUsBackClickListener(this));

        // The same text view that shows the number also acts as the button handled by
        // QqGroupClickListener.
        binding.tvQqGroup.setOnClickListener(new QqGroupClickListener(this));

        AdLoader.getInstance().loadInnerAd(this, 12, "联系我们页插屏", null);
    }

}

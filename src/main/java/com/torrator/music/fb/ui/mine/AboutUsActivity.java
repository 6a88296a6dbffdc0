/*
 * Shows the About Us screen. It applies a light status bar, inflates the view binding and shows a
 * fixed version string. It hides the logout and account-cancel rows when the SDK reports a visitor
 * user, and wires the back, logout and cancel clicks to listener objects that receive this
 * activity. It then requests an interstitial ad.
 */
package com.torrator.music.fb.ui.mine;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.hhjz.adlib.HHADSDK;
import com.torrator.music.fb.databinding.ActivityAboutUsBinding;

import app.common.ConfirmDialog;
import app.media.AdLoader;
import app.media.SystemSetter;
import app.ui.listener.AboutUsBackClickListener;
import app.ui.listener.CancelAccountClickListener;
import app.ui.listener.LogoutClickListener;

public class AboutUsActivity extends AppCompatActivity {
    public ActivityAboutUsBinding binding;
    /**
     * Built during field initialization with this activity as its argument, before onCreate runs;
     * it is public, so code holding the activity, such as the listeners given this, can use it.
     */
    public final ConfirmDialog confirmDialog = new ConfirmDialog(this);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemSetter.setLightStatusBar(this);
        // The binding must be set here before any binding field is touched below; setContentView
        // attaches its root as the screen.
        binding = ActivityAboutUsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.tvVersion.setText("版本号：1.7");

        // Account actions are hidden for visitors
        int visibility = HHADSDK.getUserInfo(this).isVisitor() ? View.GONE : View.VISIBLE;
        binding.tvLogout.setVisibility(visibility);
        binding.tvCancelAccount.setVisibility(visibility);

        binding.ivBack.setOnClickListener(new AboutUsBackClickListener(this));
        binding.tvLogout.setOnClickListener(new LogoutClickListener(this));
        binding.tvCancelAccount.setOnClickListener(new CancelAccountClickListener(this));

        // Passes slot 11, a label and no callback; ContactUs, MyCollect and Suggestion use the
        // same call with 12, 13 and 14.
        AdLoader.getInstance().loadInnerAd(this, 11, "关于我们页插屏", null);
    }
}

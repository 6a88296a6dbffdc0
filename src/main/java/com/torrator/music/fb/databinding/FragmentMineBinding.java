/*
 * Binding for the Mine page: an ad container, two info texts and a column of tappable rows.
 * setVariable connects the view model: durationText keeps tvDuration current, and seven rows each
 * run one command. tvCacheSize, clearCacheItem, extraItem and adContainer are only looked up here
 * and are not wired by setVariable.
 */
package com.torrator.music.fb.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.torrator.music.fb.R;
import com.torrator.music.fb.ui.mine.MineViewModel;

/** Hand-written equivalent of the generated binding for layout/fragment_mine.xml. */
public class FragmentMineBinding extends SimpleBinding {
    public final TextView tvDuration;
    public final TextView tvCacheSize;
    public final View clearCacheItem;
    public final View extraItem;
    public final FrameLayout adContainer;
    public final TextView tvLoginWx;
    public final TextView tvLoginCode;
    public final TextView tvMyCollect;
    public final TextView tvSuggestion;
    public final TextView tvContactUs;
    public final TextView tvAboutUs;
    public final TextView tvPrivacy;

    public FragmentMineBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvDuration = root.findViewById(R.id.tv_duration);
        tvCacheSize = root.findViewById(R.id.tv_cache_size);
        clearCacheItem = root.findViewById(R.id.clear_cache_item);
        extraItem = root.findViewById(R.id.extra_item);
        adContainer = root.findViewById(R.id.ad_container);
        tvLoginWx = root.findViewById(R.id.tv_login_wx);
        tvLoginCode = root.findViewById(R.id.tv_login_code);
        tvMyCollect = root.findViewById(R.id.tv_my_collect);
        tvSuggestion = root.findViewById(R.id.tv_suggestion);
        tvContactUs = root.findViewById(R.id.tv_contact_us);
        tvAboutUs = root.findViewById(R.id.tv_about_us);
        tvPrivacy = root.findViewById(R.id.tv_privacy);
    }

    /** Variable 3 is the MineViewModel: it shows durationText and each row runs one command. */
    @Override
    public boolean setVariable(int variableId, Object value) {
        // Any other id or value type returns false, so the base behaviour stays in place.
        if (variableId != 3 || !(value instanceof MineViewModel)) {
            return false;
        }
        MineViewModel vm = (MineViewModel) value;
        // observeForever needs no lifecycle owner, so every new durationText value reaches
        // tvDuration, even while the page is off screen, until the observer is removed.
        vm.durationText.observeForever(tvDuration::setText);
        // Each row reads its command from vm when clicked, not when bound, and calls execute,
        // which runs that command's action.
        tvLoginWx.setOnClickListener(v -> vm.openWeiXinLogin.execute());
        tvLoginCode.setOnClickListener(v -> vm.openVerifyCodeLogin.execute());
        tvMyCollect.setOnClickListener(v -> vm.openCollect.execute());
        tvSuggestion.setOnClickListener(v -> vm.openSuggestion.execute());
        tvContactUs.setOnClickListener(v -> vm.openContactUs.execute());
        tvAboutUs.setOnClickListener(v -> vm.openAboutUs.execute());
        // Calling setVariable again replaces these click listeners, but it adds a second
        // durationText observer.
        tvPrivacy.setOnClickListener(v -> vm.openPrivacy.execute());
        return true;
    }
}

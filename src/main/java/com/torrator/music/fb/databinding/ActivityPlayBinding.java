/*
 * Binding for the player screen, with each view resolved by id once in the constructor. Several
 * fields are typed as plain View, so callers can set click listeners and visibility on them but
 * must cast for anything more specific. No variables are bound, so the screen's own code fills the
 * texts and drives the seek bar.
 */
package com.torrator.music.fb.databinding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.databinding.DataBindingComponent;

import com.torrator.music.fb.R;

/** Hand-written equivalent of the generated binding for layout/activity_play.xml. */
public class ActivityPlayBinding extends SimpleBinding {
    /**
     * A ViewFlipper shows one child at a time; which child is shown is chosen outside this
     * binding.
     */
    public final ViewFlipper viewFlipper;
    public final TextView tvTitle;
    public final TextView tvSigner;
    public final TextView tvListenCount;
    public final View ivLike;
    public final View ivPlay;
    public final SeekBar seekBar;
    public final View btnMode2;
    public final View btnMode3;
    public final View btnMode4;

    public ActivityPlayBinding(DataBindingComponent component, View root) {
        super(component, root);
        viewFlipper = root.findViewById(R.id.view_flipper);
        tvTitle = root.findViewById(R.id.tv_title);
        tvSigner = root.findViewById(R.id.tv_signer);
        tvListenCount = root.findViewById(R.id.tv_listen_count);
        ivLike = root.findViewById(R.id.iv_like);
        ivPlay = root.findViewById(R.id.iv_play);
        seekBar = root.findViewById(R.id.seek_bar);
        btnMode2 = root.findViewById(R.id.btn_mode2);
        btnMode3 = root.findViewById(R.id.btn_mode3);
        btnMode4 = root.findViewById(R.id.btn_mode4);
    }
}

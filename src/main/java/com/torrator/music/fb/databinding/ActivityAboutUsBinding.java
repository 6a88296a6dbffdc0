/*
 * Binding for the about page: each view is looked up once by id in the constructor. An id missing
 * from the layout leaves its field null instead of failing at construction.
 */
package com.torrator.music.fb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.torrator.music.fb.R;

/** Hand-written equivalent of the generated binding for layout/activity_about_us.xml. */
public class ActivityAboutUsBinding extends SimpleBinding {
    public final View ivBack;
    public final TextView tvVersion;
    public final TextView tvLogout;
    public final TextView tvCancelAccount;

    public ActivityAboutUsBinding(DataBindingComponent component, View root) {
        super(component, root);
        ivBack = root.findViewById(R.id.iv_back);
        tvVersion = root.findViewById(R.id.tv_version);
        tvLogout = root.findViewById(R.id.tv_logout);
        tvCancelAccount = root.findViewById(R.id.tv_cancel_account);
    }

    public static ActivityAboutUsBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller attaches the root. The
        // binding returned is whatever DataBindingUtil's mapper builds for this layout.
        return DataBindingUtil.inflate(inflater, R.layout.activity_about_us, null, false);
    }
}

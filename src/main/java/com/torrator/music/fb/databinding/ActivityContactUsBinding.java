/*
 * Binding for the contact page, which holds a back view and the group-number text. Both are found
 * by id once, when the binding is built.
 */
package com.torrator.music.fb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.torrator.music.fb.R;

/** Hand-written equivalent of the generated binding for layout/activity_contact_us.xml. */
public class ActivityContactUsBinding extends SimpleBinding {
    public final View ivBack;
    public final TextView tvQqGroup;

    public ActivityContactUsBinding(DataBindingComponent component, View root) {
        super(component, root);
        ivBack = root.findViewById(R.id.iv_back);
        tvQqGroup = root.findViewById(R.id.tv_qq_group);
    }

    public static ActivityContactUsBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, and the caller must attach the root view, for example with
        // setContentView.
        return DataBindingUtil.inflate(inflater, R.layout.activity_contact_us, null, false);
    }
}

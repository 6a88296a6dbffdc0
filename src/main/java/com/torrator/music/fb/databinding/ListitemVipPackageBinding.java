/*
 * Binding for one package row in a list: vItem is the row container, and five text views hold its
 * name, price, original, save and tag texts. Views are found once, when the binding is built, so a
 * row holder can keep the binding and just set texts.
 */
package com.torrator.music.fb.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.torrator.music.fb.R;

/** Hand-written equivalent of the generated binding for layout/listitem_vip_package.xml. */
public class ListitemVipPackageBinding extends SimpleBinding {
    public final ConstraintLayout vItem;
    public final TextView tvName;
    public final TextView tvPrice;
    public final TextView tvOriginal;
    public final TextView tvSave;
    public final TextView tvTag;

    public ListitemVipPackageBinding(DataBindingComponent component, View root) {
        super(component, root);
        vItem = root.findViewById(R.id.v_item);
        tvName = root.findViewById(R.id.tv_name);
        tvPrice = root.findViewById(R.id.tv_price);
        tvOriginal = root.findViewById(R.id.tv_original);
        tvSave = root.findViewById(R.id.tv_save);
        tvTag = root.findViewById(R.id.tv_tag);
    }
}

/*
 * Binding for the collection screen: a SwipeRefreshLayout around a RecyclerView, both found by id
 * at construction. It has no inflate helper and binds no variables, so setVariable keeps the base
 * result, false.
 */
package com.torrator.music.fb.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torrator.music.fb.R;

/** Hand-written equivalent of the generated binding for layout/activity_my_collect.xml. */
public class ActivityMyCollectBinding extends SimpleBinding {
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;

    public ActivityMyCollectBinding(DataBindingComponent component, View root) {
        super(component, root);
        refreshLayout = root.findViewById(R.id.refresh_layout);
        recyclerView = root.findViewById(R.id.recycler_view);
    }
}

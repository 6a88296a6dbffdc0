/*
 * Binding for a list screen: a title text plus a SwipeRefreshLayout around a RecyclerView. All
 * three are found by id at construction, and nothing is bound to a variable, so the screen sets
 * the title and the adapter itself.
 */
package com.torrator.music.fb.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torrator.music.fb.R;

/** Hand-written equivalent of the generated binding for layout/activity_ring_list.xml. */
public class ActivityRingListBinding extends SimpleBinding {
    public final TextView tvTitle;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;

    public ActivityRingListBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvTitle = root.findViewById(R.id.tv_title);
        refreshLayout = root.findViewById(R.id.refresh_layout);
        recyclerView = root.findViewById(R.id.recycler_view);
    }
}

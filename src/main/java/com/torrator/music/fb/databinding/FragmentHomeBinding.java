/*
 * Binding for the home tab: a search view, a TabLayout and a RecyclerView, all found by id in the
 * constructor. No variables are bound, so the fragment sets up the tabs and the list itself.
 */
package com.torrator.music.fb.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.torrator.music.fb.R;

/** Hand-written equivalent of the generated binding for layout/fragment_home.xml. */
public class FragmentHomeBinding extends SimpleBinding {
    public final View ivSearch;
    public final TabLayout tabLayout;
    public final RecyclerView recyclerView;

    public FragmentHomeBinding(DataBindingComponent component, View root) {
        super(component, root);
        ivSearch = root.findViewById(R.id.iv_search);
        tabLayout = root.findViewById(R.id.tab_layout);
        recyclerView = root.findViewById(R.id.recycler_view);
    }
}

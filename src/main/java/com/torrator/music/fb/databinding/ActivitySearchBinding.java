/*
 * Binding for the search screen: an input field, a search button, a clear-history button, and two
 * separate RecyclerViews, one for history and one for results. Views are resolved once by id, and
 * the buttons are plain Views that accept only generic listeners without a cast.
 */
package com.torrator.music.fb.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.torrator.music.fb.R;

/** Hand-written equivalent of the generated binding for layout/activity_search.xml. */
public class ActivitySearchBinding extends SimpleBinding {
    public final EditText etSearch;
    public final View btnSearch;
    public final View btnClearHistory;
    public final RecyclerView rvHistory;
    public final RecyclerView rvResult;

    public ActivitySearchBinding(DataBindingComponent component, View root) {
        super(component, root);
        etSearch = root.findViewById(R.id.et_search);
        btnSearch = root.findViewById(R.id.btn_search);
        btnClearHistory = root.findViewById(R.id.btn_clear_history);
        rvHistory = root.findViewById(R.id.rv_history);
        rvResult = root.findViewById(R.id.rv_result);
    }
}

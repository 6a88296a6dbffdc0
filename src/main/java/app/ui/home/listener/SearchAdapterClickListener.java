/*
 * Holds the search activity so this object can serve as the search adapter's item-click listener.
 */
package app.ui.home.listener;

import com.torrator.music.fb.base.recyclerviewbase.BaseQuickAdapter.ItemClickListener;
import com.torrator.music.fb.ui.home.SearchActivity;

public final class SearchAdapterClickListener implements ItemClickListener {
    public final SearchActivity activity;

    public SearchAdapterClickListener(SearchActivity activity) {
        this.activity = activity;
    }
}

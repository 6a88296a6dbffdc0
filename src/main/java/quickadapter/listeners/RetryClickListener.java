/*
 * Reacts to a click on the load-more row by changing the adapter's shared loadMoreState, ignoring
 * the click unless its status is 3.
 */
package quickadapter.listeners;

import android.view.View;

import com.torrator.music.fb.base.recyclerviewbase.BaseQuickAdapter;

import app.quickadapter.listeners.state.LoadMoreState;

public class RetryClickListener implements View.OnClickListener {
    public final BaseQuickAdapter adapter;

    public RetryClickListener(BaseQuickAdapter baseQuickAdapter) {
        this.adapter = baseQuickAdapter;
    }

    @Override
    public void onClick(View view) {
        LoadMoreState loadMoreState = adapter.loadMoreState;
        // Status 3 is reset to 1 and the row after the data is redrawn
        if (loadMoreState.status == 3) {
            loadMoreState.status = 1;
            // Position data.size() is the first index past the items, e.g. 20 for a list of 20
            // items.
            adapter.notifyItemChanged(adapter.data.size());
        }
    }
}

/*
 * Fills the search box with a clicked history entry and starts a search. It reaches SearchActivity
 * through the adapter's itemClickListener, which must be a SearchAdapterClickListener, and uses
 * the holder's layout position as an index into the activity's historyList, so row order must
 * match list order.
 */
package quickadapter.listeners;

import android.view.View;

import app.ui.home.listener.SearchAdapterClickListener;

import com.torrator.music.fb.base.recyclerviewbase.BaseQuickAdapter;
import com.torrator.music.fb.base.recyclerviewbase.BaseViewHolder;
import com.torrator.music.fb.databinding.ActivitySearchBinding;
import com.torrator.music.fb.ui.home.SearchActivity;

public class SearchHistoryClickListener implements View.OnClickListener {
    public final BaseQuickAdapter adapter;
    public final BaseViewHolder holder;

    public SearchHistoryClickListener(BaseQuickAdapter baseQuickAdapter, BaseViewHolder baseViewHolder) {
        this.adapter = baseQuickAdapter;
        this.holder = baseViewHolder;
    }

    @Override
    public void onClick(View view) {
        BaseQuickAdapter.ItemClickListener itemClickListener = this.adapter.itemClickListener;
        // With no listener or no holder, the click does nothing.
        if (itemClickListener != null && this.holder != null) {
            int layoutPosition = this.holder.getLayoutPosition();
            // getLayoutPosition returns -1 (RecyclerView.NO_POSITION) while the holder has no
            // laid-out position, so such clicks are dropped.
            if (layoutPosition >= 0) {
                SearchActivity activity = ((SearchAdapterClickListener) itemClickListener).activity;
                ((ActivitySearchBinding) activity.binding).etSearch.setText(activity.historyList.get(layoutPosition));
                activity.searchMusic();
            }
        }
    }
}

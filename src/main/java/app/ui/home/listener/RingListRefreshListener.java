/*
 * Pull-to-refresh for the ring list: resets the activity to page 1, turns adapter load-more back
 * on, and reloads the data.
 */
package app.ui.home.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torrator.music.fb.ui.home.RingListActivity;

public final class RingListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final RingListActivity activity;

    @Override
    public final void onRefresh() {
        // Reset before loadData so the request starts from the first page.
        activity.pageNumber = 1;
        activity.adapter.setEnableLoadMore(true);
        activity.loadData();
    }

    public RingListRefreshListener(RingListActivity activity) {
        this.activity = activity;
    }
}

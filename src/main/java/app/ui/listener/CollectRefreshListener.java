/*
 * Swipe-to-refresh handler for MyCollectActivity's list. It only resets the paging state and
 * leaves the reload to loadData.
 */
package app.ui.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torrator.music.fb.ui.mine.MyCollectActivity;

public final class CollectRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MyCollectActivity activity;

    @Override
    public final void onRefresh() {
        // Pull-to-refresh restarts from page 1 and turns load-more back on before reloading.
        activity.pageNumber = 1;
        // Load-more is turned back on because reaching the last page earlier may have switched it
        // off.
        activity.adapter.setEnableLoadMore(true);
        activity.loadData();
    }

    public CollectRefreshListener(MyCollectActivity activity) {
        this.activity = activity;
    }
}

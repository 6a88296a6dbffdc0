/*
 * Wraps a load-more request as a Runnable so it can be queued; running it calls requestLoadMore on
 * the adapter's loadMoreHelper.
 */
package quickadapter.listeners;

import com.torrator.music.fb.base.recyclerviewbase.BaseQuickAdapter;

public class LoadMoreRunnable implements Runnable {
    public final BaseQuickAdapter adapter;

    public LoadMoreRunnable(BaseQuickAdapter baseQuickAdapter) {
        this.adapter = baseQuickAdapter;
    }

    @Override
    public void run() {
        this.adapter.loadMoreHelper.requestLoadMore();
    }
}

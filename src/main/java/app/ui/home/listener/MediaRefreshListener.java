/*
 * Swipe-to-refresh handler for the media list. Unless page is -1, it clears the list, the
 * adapter's fragment cache and the no-more-data flag, resets to page 1 and reloads.
 */
package app.ui.home.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torrator.music.fb.ui.home.MediaFragment;

public class MediaRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MediaFragment fragment;

    @Override
    public void onRefresh() {
        // When page is -1 the spinner is simply stopped and nothing is reloaded.
        if (fragment.page == -1) {
            fragment.swipeRefreshLayout.setRefreshing(false);
        } else {
            fragment.noMoreData = false;
            fragment.mediaList.clear();
            fragment.adapter.fragmentCache.clear();
            fragment.adapter.notifyDataSetChanged();
            fragment.page = 1;
            MediaFragment.loadMedia(fragment);
        }
    }

    public MediaRefreshListener(MediaFragment fragment) {
        this.fragment = fragment;
    }
}

/*
 * On every scroll change, stores the first fully visible list item in fragment.currentPosition and
 * moves the tab indicator to that index, so the tabs follow the list.
 */
package app.ui.home.listener;

import android.view.View;

import com.torrator.music.fb.databinding.FragmentHomeBinding;
import com.torrator.music.fb.ui.home.HomeFragment;

public final class HomeScrollListener implements View.OnScrollChangeListener {
    public final HomeFragment fragment;

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // With a LinearLayoutManager this is -1 when no item is fully visible, and -1 is stored
        // and passed on unchanged.
        int position = fragment.currentPosition = fragment.layoutManager.findFirstCompletelyVisibleItemPosition();
        ((FragmentHomeBinding) fragment.binding).tabLayout.setScrollPosition(position, 0.0F, true);
    }

    public HomeScrollListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
}

/*
 * Keeps the fragment's ViewPager and its tab strip in step. Selecting a tab moves the pager to the
 * same index and restyles the tab's custom view as selected; unselecting restores the normal style
 * and hides the indicator. Tabs without a custom view only move the pager.
 */
package app.ui.home.listener;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.torrator.music.fb.R;
import com.torrator.music.fb.ui.home.CategoryFragment;

public class CategoryTabListener implements TabLayout.OnTabSelectedListener {
    public final CategoryFragment fragment;

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab's index is used directly as the pager page index.
        fragment.viewPager.setCurrentItem(tab.getPosition());

        if (tab.getCustomView() != null) {
            // The custom view must contain tv_tab_title and iv_tab_indicator; otherwise these
            // lookups return null and the calls below throw.
            TextView textView = tab.getCustomView().findViewById(R.id.tv_tab_title);
            ImageView imageView = tab.getCustomView().findViewById(R.id.iv_tab_indicator);
            textView.setTextAppearance(fragment.getActivity(), R.style.TabTextSelected);
            imageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab.getCustomView() != null) {
            TextView textView = tab.getCustomView().findViewById(R.id.tv_tab_title);
            ImageView imageView = tab.getCustomView().findViewById(R.id.iv_tab_indicator);
            textView.setTextAppearance(fragment.getActivity(), R.style.TabTextNormal);
            // INVISIBLE rather than GONE keeps the indicator's space, so the tab keeps its size.
            imageView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    public CategoryTabListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }
}

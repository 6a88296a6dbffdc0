/*
 * On every ViewPager page selection, asks the AdLoader singleton to load an inner ad for the
 * fragment's activity with code 7 and a label; scroll events are ignored.
 */
package app.ui.home.listener;

import androidx.viewpager.widget.ViewPager;

import app.media.AdLoader;

import com.torrator.music.fb.ui.home.CategoryFragment;

public class CategoryPageListener implements ViewPager.OnPageChangeListener {
    public final CategoryFragment fragment;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Also fires for setCurrentItem calls that change the page, such as the one
        // CategoryTabListener makes on a tab tap.
        AdLoader.getInstance().loadInnerAd(fragment.getActivity(), 7, "壁纸分类tab切换插屏", null);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public CategoryPageListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }
}

/*
 * Hosts the tab fragments in R.id.fl_content. initView observes the view model's currentTab, and
 * each value it emits goes to showTab. showTab hides every created fragment, then adds or shows
 * the chosen one in a single transaction. Because currentTab starts at 0, the first observation
 * brings up the ringtone tab.
 */
package com.torrator.music.fb.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.svkj.basemvvm.base.BaseViewModel;
import com.svkj.basemvvm.base.MvvmActivity;
import com.torrator.music.fb.R;
import com.torrator.music.fb.ui.home.CategoryFragment;
import com.torrator.music.fb.ui.home.HomeFragment;
import com.torrator.music.fb.ui.home.MediaFragment;
import com.torrator.music.fb.ui.mine.MineFragment;

/**
 * Four tabs: ringtones, wallpaper categories, the wallpaper feed and the mine page. The view
 * model's currentTab picks the one shown; each tab's fragment is created on first show.
 */
public class MainActivity extends MvvmActivity {
    /**
     * Indexed by tab number 0 to 3. An entry stays null until that tab is first shown. Filled
     * entries are only hidden, never removed, so each tab keeps its fragment.
     */
    public final Fragment[] fragments = new Fragment[4];

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public int getBindingVariable() {
        return 1;
    }

    @Override
    public BaseViewModel initViewModel() {
        return provideViewModel(MainActivityViewModel.class);
    }

    @Override
    public void initView() {
        ((MainActivityViewModel) viewModel).currentTab.observe(this, this::showTab);
    }

    @Override
    public void loadData() {
    }

    public void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        // Index 3 falls through to MineFragment; an index outside 0 to 3 throws on the array
        // access.
        if (fragments[index] == null) {
            fragments[index] = index == 0 ? new HomeFragment() : index == 1 ? new CategoryFragment()
                    : index == 2 ? new MediaFragment() : new MineFragment();
            transaction.add(R.id.fl_content, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commit();
    }
}

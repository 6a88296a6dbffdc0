/*
 * Maps a layout resource id to its binding class, so DataBindingUtil can bind any of the app's
 * eleven data-binding layouts. Each branch compares the id with one R.layout constant and builds
 * the matching binding over the already inflated root view. The array overload, the tag lookup and
 * the BR-name lookup all give empty answers, so only single-root layouts bound by id work.
 */
package androidx.databinding;

import android.view.View;

import com.torrator.music.fb.R;
import com.torrator.music.fb.databinding.ActivityAboutUsBinding;
import com.torrator.music.fb.databinding.ActivityContactUsBinding;
import com.torrator.music.fb.databinding.ActivityMainBinding;
import com.torrator.music.fb.databinding.ActivityMyCollectBinding;
import com.torrator.music.fb.databinding.ActivityPlayBinding;
import com.torrator.music.fb.databinding.ActivityRingListBinding;
import com.torrator.music.fb.databinding.ActivitySearchBinding;
import com.torrator.music.fb.databinding.ActivitySuggestionBinding;
import com.torrator.music.fb.databinding.FragmentHomeBinding;
import com.torrator.music.fb.databinding.FragmentMineBinding;
import com.torrator.music.fb.databinding.ListitemVipPackageBinding;

/**
 * Hand-written stand-in for the class the data-binding annotation processor would generate.
 * DataBindingUtil's static initializer does {@code sMapper = new DataBinderMapperImpl()}.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Every binding constructor takes the same component and view, so the branches differ only in
     * the layout id they match.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_main) {
            return new ActivityMainBinding(component, view);
        }
        if (layoutId == R.layout.fragment_home) {
            return new FragmentHomeBinding(component, view);
        }
        if (layoutId == R.layout.fragment_mine) {
            return new FragmentMineBinding(component, view);
        }
        if (layoutId == R.layout.activity_play) {
            return new ActivityPlayBinding(component, view);
        }
        if (layoutId == R.layout.activity_ring_list) {
            return new ActivityRingListBinding(component, view);
        }
        if (layoutId == R.layout.activity_search) {
            return new ActivitySearchBinding(component, view);
        }
        if (layoutId == R.layout.activity_my_collect) {
            return new ActivityMyCollectBinding(component, view);
        }
        if (layoutId == R.layout.activity_about_us) {
            return new ActivityAboutUsBinding(component, view);
        }
        if (layoutId == R.layout.activity_contact_us) {
            return new ActivityContactUsBinding(component, view);
        }
        if (layoutId == R.layout.activity_suggestion) {
            return new ActivitySuggestionBinding(component, view);
        }
        if (layoutId == R.layout.listitem_vip_package) {
            return new ListitemVipPackageBinding(component, view);
        }
        // Any layout not listed here gives the caller null, so each new data-binding layout needs
        // a branch of its own above.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
            int layoutId) {
        // only needed for <merge> roots
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // only used for generated "layout/..._0" root tags
        return 0;
    }

    /**
     * No BR ids are named, so any lookup of a bound field's name by id gets null.
     */
    @Override
    public String convertBrIdToString(int brId) {
        return null;
    }
}

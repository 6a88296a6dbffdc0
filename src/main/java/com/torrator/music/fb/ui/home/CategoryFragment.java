/*
 * Builds the category tabs from a server list. onCreateView only finds the pager and tab strip and
 * enqueues the category request; everything else waits for success. Then showCategories sets the
 * pager adapter, links pager and tabs both ways, and adds one custom tab per category in list
 * order, so tab i matches page i. Errors only raise a toast.
 */
package com.torrator.music.fb.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torrator.music.fb.R;
import com.torrator.music.fb.adapter.CategoryAdapter;
import com.torrator.music.fb.bean.CategoryBean;

import java.util.ArrayList;
import java.util.List;

import app.net.ServiceHolder;
import app.net.client.ResultCallback;
import app.ringtone.music.core.net.ResultCallbackAdapter;
import app.ui.home.listener.CategoryPageListener;
import app.ui.home.listener.CategoryTabListener;
import app.util.StringUtils;
import helper.ApiHelper;

/**
 * Wallpaper categories tab: the server's image wallpaper categories as tabs over a pager of
 * category grids; tab and pager follow each other.
 */
public class CategoryFragment extends Fragment {
    /**
     * Sent both as the request's type and, through CategoryAdapter, to every category page, so the
     * list and its pages agree on type 1.
     */
    public static final int TYPE = 1;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public ArrayList<CategoryBean> categories = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        viewPager = view.findViewById(R.id.view_pager);
        tabLayout = view.findViewById(R.id.tab_layout);
        ServiceHolder.getInstance().wallpaperCategories(ApiHelper.toRequestBody(StringUtils.createParamMap("type", TYPE)))
                .enqueue(new ResultCallbackAdapter<>(new ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        // The response can arrive after the fragment is detached; in that case
                        // nothing is added or built.
                        if (isAdded()) {
                            categories.addAll((List<CategoryBean>) result);
                            showCategories();
                        }
                    }

                    @Override
                    public void onError(String errorCode, String message, String source) {
                        ApiHelper.showToast(getActivity(), message);
                    }
                }));
        return view;
    }

    public void showCategories() {
        // The child fragment manager ties the category pages to this fragment rather than to the
        // activity.
        viewPager.setAdapter(new CategoryAdapter(getChildFragmentManager(), categories, TYPE));
        // The library listener moves the tab selection when a page is swiped; CategoryTabListener
        // receives tab selections going the other way.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        viewPager.addOnPageChangeListener(new CategoryPageListener(this));
        tabLayout.addOnTabSelectedListener(new CategoryTabListener(this));
        // Tabs are added in the same order as the list given to the adapter, each showing its
        // category name in a custom view.
        for (CategoryBean category : categories) {
            View tab = getLayoutInflater().inflate(R.layout.item_category_tab, tabLayout, false);
            ((TextView) tab.findViewById(R.id.tv_tab_title)).setText(category.getName());
            tabLayout.addTab(tabLayout.newTab().setCustomView(tab));
        }
    }
}

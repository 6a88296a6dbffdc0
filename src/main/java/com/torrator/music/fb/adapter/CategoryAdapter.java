/*
 * Supplies one CategoryChildFragment per category to a FragmentPagerAdapter, titling each page
 * with the category's name. The page count follows the categories list. Every page gets the shared
 * type plus its category id as arguments.
 */
package com.torrator.music.fb.adapter;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.torrator.music.fb.bean.CategoryBean;
import com.torrator.music.fb.ui.home.CategoryChildFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class CategoryAdapter extends FragmentPagerAdapter {

    /**
     * Fragments cached by page position. getItem reuses a cached one and hands it a fresh argument
     * Bundle instead of creating another.
     */
    public HashMap<Integer, Fragment> fragments;
    public ArrayList<CategoryBean> categories;

    /**
     * Passed unchanged to every page's arguments under "type".
     */
    public int type = 0;

    public CategoryAdapter(FragmentManager fragmentManager, ArrayList<CategoryBean> categories, int type) {
        super(fragmentManager);
        this.fragments = new HashMap<>();
        this.type = type;
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = fragments.get(position);
        Bundle data = new Bundle();
        data.putInt("type", type);
        data.putInt("categoryId", categories.get(position).getId());
        // Only a position not yet cached gets a new fragment; either way it is stored back under
        // the same position.
        if(fragment == null){
            fragment = new CategoryChildFragment();
        }
        fragment.setArguments(data);
        fragments.put(position, fragment);
        return fragment;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).getName();
    }
}

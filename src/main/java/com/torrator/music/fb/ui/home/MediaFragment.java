/*
 * onCreateView picks the mode from the arguments, builds a vertical ViewPager2 over mediaList and
 * jumps to position. In feed mode type stays 0 and page 1 loads at once. The page callback
 * requests the next page when the selection reaches the last two items. loadMedia and its callback
 * share loading, noMoreData and page, append each page and stop the refresh indicator.
 * Pull-to-refresh goes to MediaRefreshListener.
 */
package com.torrator.music.fb.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.torrator.music.fb.R;
import com.torrator.music.fb.adapter.MediaAdFragmentAdapter;
import com.torrator.music.fb.bean.MediaDetailsInfo;

import java.util.ArrayList;
import java.util.List;

import app.net.client.ResultCallback;
import app.ui.home.listener.MediaRefreshListener;
import helper.ApiHelper;

/**
 * Full-screen vertical swipe through wallpapers. Without arguments it is the feed tab: video
 * wallpapers paged from the server, the next page loaded near the end. With a "list" argument it
 * shows that list from "position", and page is -1: nothing is loaded.
 */
public class MediaFragment extends Fragment {
    /**
     * A response with fewer items than this ends the feed: 3 items continue, 2 stop.
     */
    public static final int PAGE_SIZE = 3;
    /**
     * page -1 marks list mode. In feed mode page is raised before each further request, so
     * loadMedia reads the page it should fetch.
     */
    public int page = 1, type, position;
    public boolean noMoreData, loading;
    public SwipeRefreshLayout swipeRefreshLayout;
    public ArrayList<MediaDetailsInfo> mediaList = new ArrayList<>();
    public MediaAdFragmentAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_media, container, false);
        Bundle args = getArguments();
        if (args != null) {
            // The passed list replaces mediaList before the adapter is built, so the adapter wraps
            // that list.
            mediaList = (ArrayList<MediaDetailsInfo>) args.getSerializable("list");
            position = args.getInt("position");
            type = args.getInt("type");
            page = -1;
        }
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(new MediaRefreshListener(this));
        ViewPager2 viewPager2 = view.findViewById(R.id.view_pager2);
        viewPager2.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        adapter = new MediaAdFragmentAdapter(getContext(), this, mediaList, type);
        adapter.currentPosition = position;
        viewPager2.setAdapter(adapter);
        // false jumps straight to the item without the smooth-scroll animation.
        viewPager2.setCurrentItem(position, false);
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int selected) {
                // With 3 items loaded, selecting index 1 or 2 (since 1 >= 3 - 2) raises page to 2
                // and loads it. loading stops a second request from starting meanwhile.
                if (page != -1 && !noMoreData && !loading && selected >= mediaList.size() - 2) {
                    page++;
                    loadMedia(MediaFragment.this);
                }
            }
        });
        if (page != -1) {
            loadMedia(this);
        }
        return view;
    }

    /**
     * Static and given the fragment; its callback writes straight into that fragment's fields and
     * adapter.
     */
    public static void loadMedia(MediaFragment fragment) {
        fragment.loading = true;
        ApiHelper.loadWallpaperList(fragment.type, 0, fragment.page, PAGE_SIZE, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                List<MediaDetailsInfo> items = (List<MediaDetailsInfo>) result;
                fragment.loading = false;
                fragment.noMoreData = items == null || items.size() < PAGE_SIZE;
                if (items != null) {
                    fragment.mediaList.addAll(items);
                }
                fragment.adapter.notifyDataSetChanged();
                // The refresh indicator is stopped on success and on error, whether the load came
                // from a refresh or from paging.
                fragment.swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(String errorCode, String message, String source) {
                fragment.loading = false;
                fragment.swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
}

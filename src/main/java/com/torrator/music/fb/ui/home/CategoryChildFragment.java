/*
 * Pages one category's wallpapers into a two-column grid. onCreateView reads type and categoryId,
 * builds the adapter over list and requests page 1, and the scroll listener calls loadPage again
 * whenever the grid hits bottom. loadPage and its callback share page, loading and noMoreData,
 * which keep one request in flight and stop paging after a short page.
 */
package com.torrator.music.fb.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrator.music.fb.R;
import com.torrator.music.fb.adapter.CategoryChildListKtAdapter;
import com.torrator.music.fb.bean.MediaDetailsInfo;

import java.util.ArrayList;
import java.util.List;

import app.net.client.ResultCallback;
import helper.ApiHelper;
import kotlin.Unit;

/**
 * One category's wallpaper grid, paged as it scrolls to the end; a tap opens the full-screen
 * viewer on the loaded list.
 */
public class CategoryChildFragment extends Fragment {
    /**
     * A page with fewer items than this is taken as the last one: 6 items keep paging, 4 end it.
     */
    public static final int PAGE_SIZE = 6;
    /**
     * page is the next page to request. It starts at 1 and advances only on success, so a failed
     * page is requested again with the same number.
     */
    public int type, categoryId, page = 1;
    public boolean loading, noMoreData;
    public ArrayList<MediaDetailsInfo> list = new ArrayList<>();
    public CategoryChildListKtAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_category_child, container, false);
        type = requireArguments().getInt("type");
        categoryId = requireArguments().getInt("categoryId");
        adapter = new CategoryChildListKtAdapter(requireContext(), type, list);
        adapter.setOnItemClick(position -> {
            MediaFragment viewer = new MediaFragment();
            Bundle args = new Bundle();
            args.putSerializable("list", list);
            args.putInt("position", position);
            args.putInt("type", type);
            viewer.setArguments(args);
            requireActivity().getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, viewer).addToBackStack(null).commit();
            return Unit.INSTANCE;
        });
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The footer after the last item takes both columns. With 6 items, positions 0 to
                // 5 are single cells and position 6 is the full-width footer.
                return position == list.size() ? 2 : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // canScrollVertically(1) is false once the bottom is reached. This can fire
                // several times there, and loadPage's guard drops the repeats.
                if (!view.canScrollVertically(1)) {
                    loadPage();
                }
            }
        });
        loadPage();
        return recyclerView;
    }

    public void loadPage() {
        if (loading || noMoreData) {
            return;
        }
        loading = true;
        // Load state 2 is set while a request runs, 1 after a full page, 4 after the last page and
        // 3 after an error. Only the footer cell is redrawn here.
        adapter.setLoadState(2);
        adapter.notifyItemChanged(list.size());
        ApiHelper.loadWallpaperList(type, categoryId, page, PAGE_SIZE, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                List<MediaDetailsInfo> items = (List<MediaDetailsInfo>) result;
                loading = false;
                // A null result ends paging just like a short page.
                noMoreData = items == null || items.size() < PAGE_SIZE;
                if (items != null) {
                    list.addAll(items);
                }
                page++;
                adapter.setLoadState(noMoreData ? 4 : 1);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String errorCode, String message, String source) {
                loading = false;
                adapter.setLoadState(3);
                // page is left unchanged and loading is cleared, so the next scroll to the bottom
                // retries the same page.
                adapter.notifyItemChanged(list.size());
            }
        });
    }
}

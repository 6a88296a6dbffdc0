/*
 * Ringtone tab built from the ring_categories string array. initView adds one tab per name and
 * gives the same list to RingAdapter, so tab i, row i and category id i all refer to one name.
 * HomeScrollListener and OpenSearchClickListener receive this fragment, while the row click is
 * wired here as a lambda.
 */
package com.torrator.music.fb.ui.home;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.svkj.basemvvm.base.BaseViewModel;
import com.svkj.basemvvm.base.MvvmFragment;
import com.torrator.music.fb.R;
import com.torrator.music.fb.adapter.RingAdapter;
import com.torrator.music.fb.databinding.FragmentHomeBinding;

import java.util.Arrays;
import java.util.List;

import app.ui.home.listener.HomeScrollListener;
import app.ui.home.listener.OpenSearchClickListener;

/**
 * Ringtone tab: one row per category (a row's position is its category id), a tab strip that
 * follows the scroll, and the search button. A row's header opens that category's list.
 */
public class HomeFragment extends MvvmFragment<FragmentHomeBinding, BaseViewModel> {
    public int currentPosition;
    public LinearLayoutManager layoutManager;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public int getBindingVariableId() {
        return 0;
    }

    @Override
    public BaseViewModel createViewModel() {
        return provideViewModel(BaseViewModel.class);
    }

    @Override
    public void initView(View view) {
        List<String> categories = Arrays.asList(getResources().getStringArray(R.array.ring_categories));
        for (String category : categories) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(category));
        }
        // Kept in a field as the same instance the recycler view scrolls with.
        layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);
        RingAdapter adapter = new RingAdapter(categories);
        // The row's position is sent as the category id: the third name goes out as id 2, with
        // that name as the title.
        adapter.itemChildClickListener = (ringAdapter, child, position) -> startActivity(new Intent(getActivity(), RingListActivity.class)
                .putExtra("title", categories.get(position)).putExtra("id", position));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setOnScrollChangeListener(new HomeScrollListener(this));
        binding.ivSearch.setOnClickListener(new OpenSearchClickListener(this));
    }

    @Override
    public void initData() {
    }
}

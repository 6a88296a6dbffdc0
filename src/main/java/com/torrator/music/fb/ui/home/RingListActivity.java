/*
 * Lists the tracks of one category page by page. initView reads the title and category id,
 * attaches the adapter to musicList, and wires load-more and pull-to-refresh. Load-more increments
 * pageNumber and then calls loadData. loadData asks for that page: page 1 replaces the list, later
 * pages are appended, and a failure rolls the counter back so the next request asks for the same
 * page again.
 */
package com.torrator.music.fb.ui.home;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrator.music.fb.R;
import com.torrator.music.fb.adapter.AlriToAdapter;
import com.torrator.music.fb.base.recyclerviewbase.BaseQuickAdapter;
import com.torrator.music.fb.bean.MusicBean;
import com.torrator.music.fb.bean.MusicListBean;
import com.torrator.music.fb.databinding.ActivityRingListBinding;
import com.svkj.basemvvm.base.BaseViewModel;
import com.svkj.basemvvm.base.MvvmActivity;

import java.util.ArrayList;

import helper.ApiHelper;
import app.net.client.ResultCallback;
import app.media.AdLoader;
import app.ui.home.listener.RingListRefreshListener;

public class RingListActivity extends MvvmActivity {

    public String title;
    /**
     * Stays 0 when the intent has no extras, and is sent as-is with every page request.
     */
    public int categoryId;
    /**
     * One-based page to request next; increased before each load-more and decreased again if that
     * request fails.
     */
    public int pageNumber = 1;

    public AlriToAdapter adapter;

    /**
     * The same list object is held by the adapter and handed back to it on every successful load.
     */
    public ArrayList<MusicBean> musicList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_ring_list;
    }

    @Override
    public int getBindingVariable() {
        return 6;
    }

    @Override
    public BaseViewModel initViewModel() {
        return provideViewModel(RingListViewModel.class);
    }

    @Override
    public void initView() {
        if (getIntent().getExtras() != null) {
            title = getIntent().getExtras().getString("title");
            categoryId = getIntent().getExtras().getInt("id");
            ((ActivityRingListBinding) binding).tvTitle.setText(title);
        }

        ((ActivityRingListBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AlriToAdapter(musicList);
        ((ActivityRingListBinding) binding).recyclerView.setAdapter(adapter);
        // Register paging: each load-more request fetches the next page
        BaseQuickAdapter.OnLoadMoreListener loadMoreListener = new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageNumber++;
                loadData();
            }
        };
        RecyclerView recyclerView = ((ActivityRingListBinding) binding).recyclerView;
        // Sets the adapter's load-more fields directly rather than through setters; the recycler
        // view is assigned only if the adapter has none yet.
        adapter.loadMoreListener = loadMoreListener;
        adapter.nextLoadEnable = true;
        adapter.loadMoreEnable = true;
        adapter.loading = false;
        if (adapter.recyclerView == null) {
            adapter.recyclerView = recyclerView;
        }
        ((ActivityRingListBinding) binding).refreshLayout.setOnRefreshListener(new RingListRefreshListener(this));

        AdLoader.getInstance().loadInnerAd(this, 10, "音乐列表页插屏", null);
    }

    @Override
    public void loadData() {
        // The reply is read with the page number as of this call.
        int pageNumber = this.pageNumber;
        ApiHelper.loadMusicList(categoryId, pageNumber, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                MusicListBean bean = (MusicListBean) result;
                if (bean != null && bean.getList() != null) {
                    // Page 1 replaces the old items, and later pages append; for example, page 3
                    // with 20 items grows a 40-item list to 60.
                    if (pageNumber == 1) {
                        musicList.clear();
                    }
                    musicList.addAll(bean.getList());
                }
                // Runs even when the reply was empty, so the adapter always ends up showing the
                // current list.
                adapter.setNewData(musicList);
                adapter.loadMoreComplete();
                ((ActivityRingListBinding) binding).refreshLayout.setRefreshing(false);
                // Load-more stays enabled only when a reply arrived and is not the last page; a
                // null reply turns it off.
                adapter.setEnableLoadMore(bean != null && !bean.isLastPage());
            }

            @Override
            public void onError(String errCode, String msg, String rsp) {
                ((ActivityRingListBinding) binding).refreshLayout.setRefreshing(false);
                adapter.loadMoreComplete();
                // Changes the field, not the captured copy, and never goes below 1, so a failed
                // first page stays at 1.
                if (RingListActivity.this.pageNumber > 1) {
                    RingListActivity.this.pageNumber--;
                }
            }
        });
    }
}

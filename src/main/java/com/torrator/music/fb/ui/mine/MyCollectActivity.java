/*
 * Lists the user's collected music with pull-to-refresh and paging. initView sets up the
 * RecyclerView, an AlriToAdapter backed by musicList and a load-more listener that advances
 * pageNumber and calls loadData. loadData posts a user-resource-list request for one page of 12
 * items. On success it replaces or appends to musicList and updates the adapter's paging and
 * refresh state. pageNumber is shared by the load-more listener, loadData and its error handler,
 * which steps it back after a failed page.
 */
package com.torrator.music.fb.ui.mine;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrator.music.fb.MyApplication;
import com.torrator.music.fb.R;
import com.torrator.music.fb.adapter.AlriToAdapter;
import com.torrator.music.fb.base.recyclerviewbase.BaseQuickAdapter;
import com.torrator.music.fb.bean.MusicBean;
import com.torrator.music.fb.bean.MusicListBean;
import com.torrator.music.fb.databinding.ActivityMyCollectBinding;
import com.svkj.basemvvm.base.BaseViewModel;
import com.svkj.basemvvm.base.MvvmActivity;

import java.util.ArrayList;
import java.util.HashMap;

import app.media.AdLoader;
import app.net.ServiceHolder;
import app.net.client.ResultCallback;
import app.ui.listener.CollectRefreshListener;
import helper.ApiHelper;

public class MyCollectActivity extends MvvmActivity {
    /**
     * Adapter created in initView over musicList; loadData's callbacks assume it already exists.
     */
    public AlriToAdapter adapter;
    /**
     * Pages are 1-based; page 1 means a fresh list.
     */
    public int pageNumber = 1;
    /**
     * The single list shown by the adapter; pages are appended to it, and a page-1 result clears
     * it first.
     */
    public ArrayList<MusicBean> musicList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_collect;
    }

    @Override
    public int getBindingVariable() {
        return 4;
    }

    @Override
    public BaseViewModel initViewModel() {
        return provideViewModel(MyCollectViewModel.class);
    }

    @Override
    public void initView() {
        ((ActivityMyCollectBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(MyCollectActivity.this));
        // The adapter is handed this same list, so changes to musicList are what the adapter
        // displays.
        adapter = new AlriToAdapter(musicList);
        ((ActivityMyCollectBinding) binding).recyclerView.setAdapter(adapter);
        BaseQuickAdapter.OnLoadMoreListener loadMoreListener = new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request; a failed request undoes this in
                // onError.
                pageNumber++;
                loadData();
            }
        };
        RecyclerView recyclerView = ((ActivityMyCollectBinding) binding).recyclerView;
        // Enable load-more paging on the adapter
        adapter.loadMoreListener = loadMoreListener;
        adapter.nextLoadEnable = true;
        adapter.loadMoreEnable = true;
        adapter.loading = false;
        // An adapter already attached to a RecyclerView keeps its existing reference.
        if (adapter.recyclerView == null) {
            adapter.recyclerView = recyclerView;
        }

        ((ActivityMyCollectBinding) binding).refreshLayout.setOnRefreshListener(new CollectRefreshListener(MyCollectActivity.this));

        // Interstitial slot 13 for this screen, with no callback.
        AdLoader.getInstance().loadInnerAd(MyCollectActivity.this, 13, "我的收藏页插屏", null);
    }

    @Override
    public void loadData() {
        // Copies the field so the callback sees the page this request asked for, even if the field
        // changes before the response arrives.
        int pageNumber = this.pageNumber;

        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                MusicListBean bean = (MusicListBean) o;
                if (bean != null && bean.getList() != null) {
                    // A page-1 result replaces the list, so a refresh does not duplicate items; a
                    // null bean or list leaves the list unchanged.
                    if (pageNumber == 1) {
                        musicList.clear();
                    }
                    musicList.addAll(bean.getList());
                }

                // The adapter gets the same list again and the load-more spinner and refresh
                // indicator are stopped whether or not data came back.
                adapter.setNewData(musicList);
                adapter.loadMoreComplete();
                ((ActivityMyCollectBinding) MyCollectActivity.this.binding).refreshLayout.setRefreshing(false);

                // Load-more is turned off when the response is null or marked as the last page, so
                // onLoadMore stops firing.
                adapter.setEnableLoadMore(!(bean == null || bean.isLastPage()));
            }

            @Override
            public void onError(String error, String errorCode, String msg) {
                ((ActivityMyCollectBinding) MyCollectActivity.this.binding).refreshLayout.setRefreshing(false);
                adapter.loadMoreComplete();
                // Rolls back the page advanced by onLoadMore so the next attempt requests the same
                // page; it never goes below 1.
                if (MyCollectActivity.this.pageNumber > 1) {
                    MyCollectActivity.this.pageNumber--;
                }
            }
        };

        HashMap<String, Object> pram = new HashMap<>();
        // Request body: the page number, 12 items per page, the current user id and fixed
        // operation and resource type codes, sent as a JSON-style body via ApiHelper.
        pram.put("operationType", 0);
        pram.put("page", pageNumber);
        pram.put("pageSize", 12);
        pram.put("resourcesType", 2);
        pram.put("userId", MyApplication.getUserId());
        ApiHelper.request(ServiceHolder.getInstance().getUserResourceList(ApiHelper.toRequestBody(pram)), callback, MusicListBean.class);
    }
}

/*
 * Binds a list of title strings. Each row holds a nested RecyclerView of songs and a feed ad
 * container. Songs for a row come from childMusicMap, keyed by the row's layout position. If that
 * entry is present and non-empty, an AlriToAdapter over it is attached. Otherwise
 * ApiHelper.loadRingList is called with the position and a LoadRingListCallback that gets this
 * adapter, the position and the holder.
 */
package com.torrator.music.fb.adapter;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrator.music.fb.R;
import com.torrator.music.fb.base.recyclerviewbase.BaseQuickAdapter;
import com.torrator.music.fb.base.recyclerviewbase.BaseViewHolder;
import com.torrator.music.fb.bean.MusicBean;

import helper.ApiHelper;

import app.media.AdLoader;
import alrito.listeners.LoadRingListCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RingAdapter extends BaseQuickAdapter {

    public int spanCount = 3;
    /**
     * Maps a row's layout position to the songs shown in its nested list.
     */
    public HashMap<Integer, ArrayList<MusicBean>> childMusicMap = new HashMap<>();

    public RingAdapter(List<String> data) {
        super(R.layout.item_ring, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        helper.setText(R.id.tv_title, (String) item);

        // An entry with an empty list counts as missing, so the load is requested again.
        if (childMusicMap.containsKey(helper.getLayoutPosition()) && childMusicMap.get(helper.getLayoutPosition()).size() > 0) {
            // A new adapter and layout manager are set on each bind, backed by the stored list
            // itself.
            AlriToAdapter alriToAdapter = new AlriToAdapter(childMusicMap.get(helper.getLayoutPosition()));
            ((RecyclerView) helper.getView(R.id.rv_order)).setLayoutManager(new LinearLayoutManager(context));
            ((RecyclerView) helper.getView(R.id.rv_order)).setAdapter(alriToAdapter);
            ((RecyclerView) helper.getView(R.id.rv_order)).setHasFixedSize(true);
            System.out.println("\u52a0\u8f7d\u6570\u636e\u5df2\u6709\uff1a" + ApiHelper.toJson(childMusicMap.get(helper.getLayoutPosition()))); //打印测试
        } else {
            // Receives the holder so the callback can fill this row once results arrive.
            ApiHelper.loadRingList(helper.getLayoutPosition(), 1, new LoadRingListCallback(this, helper.getLayoutPosition(), helper));
        }

        helper.addOnClickListener(R.id.line0);
        helper.addOnClickListener(R.id.re_one);
        // A feed ad is requested into the row's frameLayout on every bind, not once per row.
        AdLoader.getInstance().loadFeedAd(context, (FrameLayout) helper.getView(R.id.frameLayout), 1, "首页铃声列表信息流", null);
    }
}

/*
 * Handles the reply to a ring list request for one parent row of a RingAdapter. Playable entries
 * are filtered out, stored in the adapter's childMusicMap under the row position, printed as JSON,
 * and shown through a new AlriToAdapter in the row's nested RecyclerView with a vertical
 * LinearLayoutManager.
 */
package alrito.listeners;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net.client.ResultCallback;
import helper.ApiHelper;
import app.util.StringUtils;

import com.torrator.music.fb.R;
import com.torrator.music.fb.adapter.RingAdapter;
import com.torrator.music.fb.adapter.AlriToAdapter;
import com.torrator.music.fb.base.recyclerviewbase.BaseViewHolder;
import com.torrator.music.fb.bean.MusicBean;
import com.torrator.music.fb.bean.MusicListBean;

import java.util.ArrayList;

public class LoadRingListCallback implements ResultCallback {
    public final RingAdapter adapter;
    public final int position;
    public final BaseViewHolder holder;

    public LoadRingListCallback(RingAdapter ringAdapter, int position, BaseViewHolder baseViewHolder) {
        this.adapter = ringAdapter;
        this.position = position;
        this.holder = baseViewHolder;
    }

    @Override
    public void onSuccess(Object result) {
        // The cast assumes the request yields a MusicListBean; a null result still passes here and
        // ends up stored as an empty list.
        MusicListBean musicListBean = (MusicListBean) result;
        ArrayList<MusicBean> arrayList = new ArrayList<>();
        if (musicListBean != null && musicListBean.getList() != null) {
            // Keep at most spanCount entries that have an audio URL
            for (int i = 0; i < musicListBean.getList().size() && arrayList.size() < this.adapter.spanCount; i++) {
                // TextUtils.isEmpty treats null and "" alike; e.g. with spanCount 3 and items
                // [url, empty, url, url, url], indexes 0, 2 and 3 are kept and the loop stops
                // before index 4.
                if (!TextUtils.isEmpty(musicListBean.getList().get(i).getAudioUrl())) {
                    arrayList.add(musicListBean.getList().get(i));
                }
            }
        }
        this.adapter.childMusicMap.put(this.position, arrayList);
        StringBuilder message = StringUtils.newBuilder("\u52a0\u8f7d\u6570\u636e\uff1a");
        message.append(ApiHelper.toJson(this.adapter.childMusicMap.get(this.position)));
        System.out.println(message.toString());
        AlriToAdapter alriToAdapter = new AlriToAdapter(this.adapter.childMusicMap.get(this.position));
        // Without a holder the filtered list is still cached in the map, but nothing is displayed.
        if (this.holder != null) {
            ((RecyclerView) this.holder.getView(R.id.rv_order)).setLayoutManager(new LinearLayoutManager(this.adapter.context));
            ((RecyclerView) this.holder.getView(R.id.rv_order)).setAdapter(alriToAdapter);
        }
    }

    @Override
    public void onError(String code, String message, String detail) {
    }
}

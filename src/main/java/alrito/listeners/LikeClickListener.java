/*
 * Sends a like request for one row's music item, asking for the opposite of its current like flag;
 * LikeToggleCallback, passed as the result callback, flips the row's local flag on success.
 */
package alrito.listeners;

import android.view.View;

import helper.ApiHelper;

import com.torrator.music.fb.adapter.AlriToAdapter;

public final class LikeClickListener implements View.OnClickListener {
    public final AlriToAdapter adapter;
    public final int position;

    public LikeClickListener(AlriToAdapter alriToAdapter, int position) {
        this.adapter = alriToAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ApiHelper.requestLike(adapter.musicList.get(position).getId(), !adapter.musicList.get(position).isLike(), 2, new LikeToggleCallback(adapter, position));
    }
}

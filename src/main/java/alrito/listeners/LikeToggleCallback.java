/*
 * Completes a like request for one row by flipping that row's like flag and then redrawing the
 * whole list.
 */
package alrito.listeners;

import app.net.client.ResultCallback;

import com.torrator.music.fb.adapter.AlriToAdapter;

public class LikeToggleCallback implements ResultCallback {
    public final AlriToAdapter adapter;
    public final int position;

    public LikeToggleCallback(AlriToAdapter alriToAdapter, int position) {
        this.adapter = alriToAdapter;
        this.position = position;
    }

    @Override
    public void onSuccess(Object result) {
        // The flag is inverted again here rather than read from the result, e.g. false becomes
        // true, which matches the value LikeClickListener asked for.
        this.adapter.musicList.get(this.position).setLike(!this.adapter.musicList.get(this.position).isLike());
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String code, String message, String detail) {
    }
}

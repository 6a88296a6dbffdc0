/*
 * Opens PlayActivity for one music item when its view is clicked, passing the MusicBean as the
 * data extra, which requires MusicBean to be Serializable or Parcelable; the item is captured at
 * construction, not looked up by position.
 */
package alrito.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.torrator.music.fb.adapter.AlriToAdapter;
import com.torrator.music.fb.bean.MusicBean;
import com.torrator.music.fb.ui.home.PlayActivity;

public final class PlayClickListener implements View.OnClickListener {
    public final AlriToAdapter adapter;
    public final MusicBean music;

    @Override
    public final void onClick(View view) {
        Context context = adapter.context;
        context.startActivity(new Intent(context, PlayActivity.class).putExtra("data", music));
    }

    public PlayClickListener(AlriToAdapter adapter, MusicBean musicBean) {
        this.adapter = adapter;
        this.music = musicBean;
    }
}

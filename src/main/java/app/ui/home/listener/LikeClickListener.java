/*
 * Sends a like request for the playing track with the opposite of its current like flag, so each
 * tap toggles, passing 2 and a PlayLikeCallback.
 */
package app.ui.home.listener;

import android.view.View;

import helper.ApiHelper;

import com.torrator.music.fb.ui.home.PlayActivity;

public final class LikeClickListener implements View.OnClickListener {
    public final PlayActivity activity;

    @Override
    public final void onClick(View view) {
        ApiHelper.requestLike(activity.musicBean.getId(), !activity.musicBean.isLike(), 2, new PlayLikeCallback(activity));
    }

    public LikeClickListener(PlayActivity activity) {
        this.activity = activity;
    }
}

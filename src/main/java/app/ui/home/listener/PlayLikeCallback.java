/*
 * Handles the result of PlayActivity's like request. The flag is toggled locally rather than read
 * from the answer, so the result object is ignored.
 */
package app.ui.home.listener;

import app.net.client.ResultCallback;

import com.torrator.music.fb.databinding.ActivityPlayBinding;
import com.torrator.music.fb.ui.home.PlayActivity;

/**
 * On success flips the playing track's like flag and the like button's look; an error leaves both.
 */
public class PlayLikeCallback implements ResultCallback {
    public final PlayActivity activity;

    public PlayLikeCallback(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        // The button is set from the flag after the toggle, so the flag and the button stay in
        // step.
        activity.musicBean.setLike(!activity.musicBean.isLike());
        ((ActivityPlayBinding) activity.binding).ivLike.setSelected(activity.musicBean.isLike());
    }

    @Override
    public void onError(String errorCode, String message, String source) {
    }
}

/*
 * Runs the media action for the tapped view once the ad preloader calls onAction. It dispatches on
 * the view id to MediaChildAdFragment.handleMediaAction, passing a per-button code with the
 * fragment's media item and position. Live and save first require fragment.canOperate(). More and
 * wallpaper run without that check, and any other id does nothing.
 */
package app.ui.home.listener;

import android.view.View;

import app.common.AdPreloader.AdPreloaderCallback;

import com.torrator.music.fb.R;
import com.torrator.music.fb.ui.home.MediaChildAdFragment;
import com.torrator.music.fb.ui.home.MediaChildAdFragment.MediaAdActions;

public final class MediaAdClickListener implements AdPreloaderCallback {
    /**
     * Gives access to the owning fragment through handler.fragment.
     */
    public final MediaAdActions handler;

    /**
     * The clicked view; only its id is read, to choose the action.
     */
    public final View view;

    @Override
    public final void onAction() {
        MediaChildAdFragment fragment = handler.fragment;
        switch (view.getId()) {
            case R.id.tv_media_live:
                if (!fragment.canOperate()) {
                    return;
                }
                MediaChildAdFragment.handleMediaAction(fragment, fragment.mediaInfo, 4, fragment.position);
                break;
            case R.id.tv_media_save:
                if (!fragment.canOperate()) {
                    return;
                }
                MediaChildAdFragment.handleMediaAction(fragment, fragment.mediaInfo, 2, fragment.position);
                break;
            case R.id.tv_media_more:
                MediaChildAdFragment.handleMediaAction(fragment, fragment.mediaInfo, 7, fragment.position);
                break;
            case R.id.tv_media_wallpaper:
                MediaChildAdFragment.handleMediaAction(fragment, fragment.mediaInfo, 6, fragment.position);
                break;
        }
    }

    public MediaAdClickListener(MediaAdActions handler, View view) {
        this.handler = handler;
        this.view = view;
    }
}

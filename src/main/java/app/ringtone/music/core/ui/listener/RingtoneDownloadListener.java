/*
 * PlayActivity's version of the ringtone callback. Type 1 is RingtoneManager.TYPE_RINGTONE. The
 * title is read from activity.musicBean only when the download ends, so it follows whichever track
 * is current at that moment.
 */
package app.ringtone.music.core.ui.listener;

import app.common.DownloadTask;
import app.media.SystemSetter;

import com.torrator.music.fb.ui.home.PlayActivity;

/**
 * Sets the downloaded track as the ringtone, under its title.
 */
public class RingtoneDownloadListener implements DownloadTask.DownloadTaskCallback {
    public final PlayActivity activity;

    public RingtoneDownloadListener(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String path) {
        SystemSetter.setRingtone(activity, 1, path, "" + activity.musicBean.getMuTitle());
    }

    @Override
    public void error(String msg) {
    }
}

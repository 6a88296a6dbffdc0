/*
 * Toggles playback from the play button using the player's finished flag. When the flag is set,
 * the media player resumes and the progress timer restarts. Otherwise the flag is set, playback
 * pauses and the play icon is marked selected.
 */
package app.ui.home.listener;

import android.view.View;

import app.media.MusicPlayer;

import com.torrator.music.fb.databinding.ActivityPlayBinding;
import com.torrator.music.fb.ui.home.PlayActivity;

public final class PlayPauseClickListener implements View.OnClickListener {
    public final PlayActivity activity;

    @Override
    public final void onClick(View view) {
        MusicPlayer musicPlayer = activity.player;
        if (musicPlayer.finished) {
            //开始播放
            if (musicPlayer.mediaPlayer != null) {
                musicPlayer.mediaPlayer.start();
                musicPlayer.startProgressTimer();
            }
        } else {
            //暂停播放
            if (musicPlayer.mediaPlayer != null) {
                musicPlayer.finished = true;
                musicPlayer.mediaPlayer.pause();
            }
            ((ActivityPlayBinding) activity.binding).ivPlay.setSelected(true);
        }
    }

    public PlayPauseClickListener(PlayActivity activity) {
        this.activity = activity;
    }
}

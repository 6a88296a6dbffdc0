/*
 * Turns MusicDownloader's result into playback. On 0 it builds a MediaPlayer over
 * player.cacheFile, prepares it synchronously, starts it and starts progress reporting through
 * updateProgress. On any other value, or when opening or preparing fails, it passes a message to
 * onPlayError. In every case it marks the player as prepared.
 */
package app.media;

import android.media.MediaPlayer;
import android.util.Log;

import androidx.annotation.NonNull;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 播放器准备观察者
 */
public class PlayerPrepareObserver implements Observer<Integer> {
    public final MusicPlayer player;

    public PlayerPrepareObserver(MusicPlayer player) {
        this.player = player;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onNext(@NonNull Integer integer) {
        // The Integer is unboxed here; 0 is the success value MusicDownloader emits.
        if (integer == 0) {
            player.mediaPlayer = new MediaPlayer();
            player.mediaPlayer.setOnCompletionListener(player.completionListener);
            try {
                // The descriptor reaches MediaPlayer before the stream closes. setDataSource keeps
                // its own reference, so closing fs afterwards does not cut off the player.
                FileInputStream fs = new FileInputStream(player.cacheFile);
                player.mediaPlayer.setDataSource(fs.getFD());
                fs.close();
                // prepare is synchronous, so start only runs on a ready player. A failure here
                // reaches the IOException branch as the damaged-file message.
                player.mediaPlayer.prepare();
                Log.i("MediaPlayer", "Start Player");
                player.mediaPlayer.start();
                player.updateProgress();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                if (player.callback != null) {
                    player.callback.onPlayError("歌曲下载失败！");
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (player.callback != null) {
                    player.callback.onPlayError("歌曲文件损坏！");
                }
            } finally {
                player.prepared = true;
            }
        } else {
            // 下载失败
            if (player.callback != null) {
                player.callback.onPlayError("歌曲下载失败！");
            }
        }
        player.prepared = true;
    }

    @Override
    public void onError(@NonNull Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}

/*
 * Holds the playback state shared with MusicDownloader and PlayerPrepareObserver: the context
 * whose cache directory receives the download, the cacheFile written there, and the MediaPlayer
 * the observer creates. Once playback starts, updateProgress starts a 500 ms interval on an io
 * thread. Its ticks are delivered on the main thread and passed to the callback as current
 * position and duration. The finished flag links these parts: a new timer clears it, the
 * completion listener sets it, and it both ends the interval and suppresses late ticks.
 */
package app.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * 音乐播放器：播放缓存文件并定时回调播放进度
 */
public class MusicPlayer {
    public Context context;
    public PlayerCallback callback;
    public MediaPlayer mediaPlayer;
    public File cacheFile;

    /**
     * Runs when MediaPlayer reaches the end. Setting finished first makes takeWhile end the
     * interval on its next tick and keeps onNext from reporting a position after completion.
     */
    public MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            finished = true;
            if (callback != null) {
                callback.onPlayComplete();

            }
            Log.i("OnCompletionListener", "MediaPlayer Released");
        }
    };

    public Observer<Long> progressObserver;
    /**
     * finished starts true, so nothing is reported before the first timer starts.
     * PlayerPrepareObserver sets prepared whether or not preparing succeeded.
     */
    public boolean prepared = false, finished = true;
    /**
     * True while playback is held: set before preparing and on pause, cleared when it (re)starts.
     */
    public boolean paused;


    public MusicPlayer(Context context, PlayerCallback callback) {
        this.context = context;
        this.callback = callback;
    }


    public final void startProgressTimer() {
        if (progressObserver != null) // 结束之前的进度观察者
            progressObserver.onComplete();

        // Must be cleared before subscribing; otherwise takeWhile would see true on the first tick
        // and end the new interval at once.
        finished = false;
        progressObserver = new Observer<Long>() {
            Disposable disposable;

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(@NonNull Long aLong) {
                // Guards against ticks already queued on the main thread after finished was set,
                // and against ticks before mediaPlayer exists.
                if (callback != null && mediaPlayer != null && !finished) {
                    int duration = mediaPlayer.getDuration();
                    int current = mediaPlayer.getCurrentPosition();

                    callback.onProgress(current, duration);
                    System.out.println("播放时回调：current=" + current + ",duration=" + duration);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {
                // Also called by the next startProgressTimer, so its interval stops ticking.
                disposable.dispose();
            }
        };
        // interval waits one period before its first tick, so the first progress report arrives
        // 500 ms after playback starts.
        Observable
                .interval(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .takeWhile(new Predicate<Long>() {
                    @Override
                    public boolean test(@NonNull Long aLong) throws Exception {
                        // When this returns false, takeWhile completes the stream. The observer's
                        // onComplete then runs on the main thread and disposes the subscription.
                        return !finished;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(progressObserver);
    }

    /**
     * Called after the player (re)starts: clears paused and restarts the progress timer.
     */
    public final void updateProgress() {
        paused = false;
        startProgressTimer();
    }

    /**
     * onPlayError receives the user-facing message chosen by PlayerPrepareObserver.
     */
    public interface PlayerCallback {

        void onPlayComplete();

        void onProgress(int currentTime, int duration);

        void onPlayError(String message);


    }
}

/*
 * WallpaperService whose engine makes a new MediaPlayer for each surface, plays the cached file
 * muted and looping, pauses it while hidden and releases it when the surface goes away. The player
 * reference is shared by the three callbacks; it is null before a surface exists and after one is
 * destroyed, and the visibility handler checks for that.
 */
package com.torrator.music.fb.service;

import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.io.File;

/**
 * Live wallpaper that loops the video copied to the external cache as wallpaper.mp4.
 */
public class VideoLiveWallpaper extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new VideoEngine();
    }

    public class VideoEngine extends Engine {
        public MediaPlayer mediaPlayer;

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            mediaPlayer = new MediaPlayer();
            // The surface is attached before the data source is set and before prepare.
            mediaPlayer.setSurface(holder.getSurface());
            try {
                // The file is read when the surface is created; if it is missing, setDataSource or
                // prepare throws, and the exception is only printed.
                mediaPlayer.setDataSource(new File(getExternalCacheDir(), "wallpaper.mp4").getPath());
                mediaPlayer.setLooping(true);
                // Volume 0 on both channels keeps the wallpaper silent.
                mediaPlayer.setVolume(0, 0);
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (mediaPlayer != null) {
                if (visible) {
                    mediaPlayer.start();
                } else {
                    mediaPlayer.pause();
                }
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            if (mediaPlayer != null) {
                mediaPlayer.release();
                // Cleared, so a visibility change after the surface is destroyed does nothing.
                mediaPlayer = null;
            }
        }
    }
}

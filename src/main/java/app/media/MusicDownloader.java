/*
 * Copies the bytes at url into the player's cache file and gives the subscriber the outcome as a
 * single item: 0 after the copy is flushed, or -1 after any exception. It sets player.cacheFile
 * before writing, and PlayerPrepareObserver reads that file later. It never calls onComplete or
 * onError, so downstream sees only the one onNext.
 */
package app.media;

import android.util.Log;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * 下载音乐到缓存文件，成功发出 0，失败发出 -1
 */
public class MusicDownloader implements ObservableOnSubscribe<Integer> {

    public final String url;
    public final MusicPlayer player;

    public MusicDownloader(MusicPlayer player, String url) {
        this.player = player;
        this.url = url;
    }
    @Override
    public void subscribe(@NonNull ObservableEmitter<Integer> e) throws Exception {
        InputStream is = null;
        FileOutputStream fileOutputStream = null;
        try {
            URLConnection connection = new URL(url).openConnection();
            is = connection.getInputStream();
            // A fixed name in the cache directory, so each download overwrites the previous one.
            // The field is set only after the connection's input stream has opened.
            player.cacheFile = new File(player.context.getCacheDir(), "mediafile");

            fileOutputStream = new FileOutputStream(player.cacheFile);
            byte[] buffer = new byte[16384];
            Log.i("FileOutputStream", "Download");
            int read;
            // The loop stops on any result that is not above 0. read returns 0 only for a
            // zero-length buffer, so with 16384 bytes the loop ends at end of stream.
            while ((read = is.read(buffer)) > 0) {
                fileOutputStream.write(buffer, 0, read);
            }
            fileOutputStream.flush();
            fileOutputStream.close();
            Log.i("FileOutputStream", "Saved");
            e.onNext(0);
        } catch (Exception exception) {
            exception.printStackTrace();
            // Failure is reported as a value rather than through onError, so subscribers must
            // check the item. Whatever was already written stays in cacheFile.
            e.onNext(-1);
        } finally {
            try {
                if (is != null)
                    is.close();
                if (fileOutputStream != null)
                    fileOutputStream.close();
            } catch (IOException ignored) {
            }
        }

    }
}

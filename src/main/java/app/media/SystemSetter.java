/*
 * Static helpers that turn a downloaded file into a system effect, each one ending by starting a
 * system screen or writing a system setting. setLiveWallpaper hands the video to
 * VideoLiveWallpaper through a fixed file in the external cache, share goes through this app's
 * FileProvider, and setRingtone inserts a media-store row and points RingtoneManager at it.
 */
package app.media;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.torrator.music.fb.service.VideoLiveWallpaper;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import helper.ApiHelper;

/**
 * Applies downloaded files: as the live wallpaper, shared to another app, or as a ringtone; and
 * sets up a page's status bar.
 */
public class SystemSetter {

    /**
     * Light status bar over a white page.
     */
    public static void setLightStatusBar(Activity activity) {
        activity.getWindow().setStatusBarColor(Color.WHITE);
        // setSystemUiVisibility sets the whole value, so any other system UI flags are replaced by
        // the light-status-bar flag alone.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Copies the video to the file VideoLiveWallpaper plays and opens the live wallpaper preview.
     */
    public static void setLiveWallpaper(Context context, String path) {
        try {
            // A failed copy is only logged. The preview still opens and plays whatever
            // wallpaper.mp4 already holds.
            Files.copy(new File(path).toPath(), new File(context.getExternalCacheDir(), "wallpaper.mp4").toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
        // The extra preselects this app's VideoLiveWallpaper service in the system preview, so the
        // user only has to confirm it.
        intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(context, VideoLiveWallpaper.class));
        context.startActivity(intent);
    }

    /**
     * Hands the file to another app through the system share sheet.
     */
    public static void share(Context context, String path) {
        // The authority must match this app's FileProvider declaration, which is the package name
        // plus .fileprovider, and the path must lie under one of that provider's roots.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
        Intent send = new Intent(Intent.ACTION_SEND).setType("audio/*").putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // NEW_TASK on the chooser lets a non-Activity context start it. The read grant on the
        // inner intent lets the receiving app open the content URI.
        context.startActivity(Intent.createChooser(send, "设为").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Copies the file into the media store under the title and makes it the default sound of the
     * given RingtoneManager type.
     */
    public static void setRingtone(Context context, int type, String path, String title) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, new File(path).getName());
        values.put(MediaStore.MediaColumns.TITLE, title);
        // The MIME type comes from the path's extension, so an unknown extension puts null here.
        values.put(MediaStore.MediaColumns.MIME_TYPE, MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(path)));
        values.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, true);
        Uri uri = context.getContentResolver().insert(MediaStore.Audio.Media.getContentUriForPath(path), values);
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            Files.copy(new File(path).toPath(), out);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If insert returned null, the default points at a plain file URI of the download instead.
        // Changing the default needs the write-settings permission, and the success toast follows
        // in every case.
        RingtoneManager.setActualDefaultRingtoneUri(context, type, uri != null ? uri : Uri.fromFile(new File(path)));
        ApiHelper.showToast(context, "设置铃声成功");
    }
}

/*
 * start records a resource's title, url, type and target, runs an ad step when the SDK's switch is
 * on, and then signals the listener. downloadAndApply returns at once until url is set, which
 * start does; it then fetches the url with DownloadTask and acts on type on the UI thread. Type 2
 * saves the file to the media store, 4 passes the path to SystemSetter.setLiveWallpaper, and 6
 * sets a wallpaper. Within types 2 and 6, target chooses video (0) or image (1). Other type values
 * download the file and do nothing more.
 */
package app.media;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.hhjz.adlib.HHADSDK;
import com.hhjz.adlib.adUtils.interceptors.ADSDKListener;
import com.torrator.music.fb.service.VideoLiveWallpaper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import helper.ApiHelper;
import app.common.AdPreloader;
import app.common.DownloadTask;

/**
 *  壁纸下载器
 */
public class WallpaperDownloader {
    /**
     * Must be an Activity, because the completion handler casts it in order to post to the UI
     * thread.
     */
    public Context context;
    /**
     * Told success once start has passed its checks: after the ad step's onAction, or at once when
     * the switch is off. When null, nobody is told.
     */
    public ADSDKListener listener;
    public AdPreloader adHelper;
    public String title, url;
    /**
     * type chooses the action (2, 4 or 6); target chooses video (0) or image (1) within types 2
     * and 6.
     */
    public int type, target; //0：表示视频壁纸   1: 静态壁纸

    public WallpaperDownloader(Context context) {
        this.context = context;
    }

    /**
     * 下载资源并按类型保存到相册或设置为壁纸
     */
    public void downloadAndApply() {
        // Without a url nothing is downloaded, and no callback or toast follows.
        if (TextUtils.isEmpty(url))
            return;

        new DownloadTask(context, url, new DownloadTask.DownloadTaskCallback() {
            @Override
            public void onComplete(String path) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The file is checked on disk because a non-empty path does not prove it
                        // was written. An empty path and a missing file both produce the
                        // storage-permission toast.
                        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                            switch (type) {
                                case 2:
                                    ApiHelper.showToast(context, "下载成功！");
                                    // target 1 is treated as an image. It is decoded to a Bitmap
                                    // and inserted as a new MediaStore image, and then the file
                                    // itself is announced to the media scanner.
                                    if (target == 1) {
                                        //保存图片到系统相册
                                        File imageFile = new File(path);
                                        MediaStore.Images.Media.insertImage(context.getContentResolver(),
                                                BitmapFactory.decodeFile(imageFile.getAbsolutePath()), imageFile.getName(), null);

                                        Intent update = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                        Uri uri = Uri.fromFile(imageFile);
                                        update.setData(uri);
                                        context.sendBroadcast(update);
                                    } else if (target == 0) {
                                        //保存到视频
                                        MediaScannerConnection.scanFile(context, new String[]{new File(path).getPath()}, null, null);
                                    }
                                    break;
                                case 4://动态壁纸
                                    // Delegates entirely to SystemSetter with the downloaded path;
                                    // no toast is shown here.
                                    SystemSetter.setLiveWallpaper(context, path);
                                    break;
                                case 6:// wallpaper
                                    // target 0 copies the video to a fixed cache file and opens
                                    // the system live-wallpaper chooser on the VideoLiveWallpaper
                                    // component.
                                    if (target == 0) {
                                        try {
                                            // A failure to clear the wallpaper is only logged; the
                                            // copy and the chooser still go ahead.
                                            context.clearWallpaper();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        // 复制视频到缓存目录，供动态壁纸服务读取
                                        String cachePath = context.getExternalCacheDir() + "/wallpaper.mp4";
                                        // The copy goes to one fixed file each time, so the latest
                                        // video replaces the previous copy.
                                        try {
                                            // Re-checks the file; if it no longer exists, nothing
                                            // is copied but the chooser still opens.
                                            if (new File(path).exists()) {
                                                try (InputStream inputStream = new FileInputStream(path);
                                                     FileOutputStream outputStream = new FileOutputStream(cachePath)) {
                                                    byte[] buffer = new byte[1444];
                                                    int read;
                                                    while ((read = inputStream.read(buffer)) != -1) {
                                                        outputStream.write(buffer, 0, read);
                                                    }
                                                }
                                            }
                                        } catch (Exception e) {
                                            // A failed copy opens no chooser.
                                            e.printStackTrace();
                                            ApiHelper.showToast(context, "设置壁纸失败！");
                                            return;
                                        }
                                        // The platform's live-wallpaper chooser action, with the
                                        // extra naming the component it should preselect.
                                        Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
                                        intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
                                                new ComponentName(context, VideoLiveWallpaper.class));
                                        // Started from the Activity context, so no new-task flag
                                        // is needed.
                                        context.startActivity(intent);
                                    } else if (target == 1) {
                                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
                                        try {
                                            // Decodes the whole file into a Bitmap on the UI
                                            // thread before setting it. An IOException from
                                            // setBitmap shows the failure toast instead of the
                                            // success one.
                                            wallpaperManager.setBitmap(BitmapFactory.decodeFile(path));
                                            ApiHelper.showToast(context, "设置壁纸成功！");
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            ApiHelper.showToast(context, "设置壁纸失败！");
                                        }
                                    }
                                    break;
                            }
                        } else {
                            ApiHelper.showToast(context, "下载失败，请检查存储权限是否打开");
                        }
                    }
                });
            }

            @Override
            public void error(String msg) {
                // Shows its toast directly, without the runOnUiThread step that onComplete uses.
                ApiHelper.showToast(context, "下载失败！");
            }
        });
    }


    /**
     * 记录下载参数并加载广告
     */
    public void start(String title, String url, int type, int target) {
        // An empty url is rejected before any field changes, so the previous resource's values
        // stay in place.
        if (TextUtils.isEmpty(url)) {
            ApiHelper.showToast(context, "资源有误");
            return;
        }
        this.title = title;
        this.url = url;
        this.type = type;
        this.target = target;
        // Any earlier preloader is dropped, so a run with the switch off leaves adHelper null.
        if (adHelper != null) {
            adHelper = null;
        }

        HHADSDK.getUserInfo(context);
        // The switch decides whether success waits for the ad step's onAction or is sent at once.
        boolean adSwitch = HHADSDK.getAllSwitch(context);
        // 如果有开关的话
        if(adSwitch){
            // A new preloader is made on each start. When the switch is on, its onAction callback
            // is the only route to listener.success.
            adHelper = new AdPreloader(context);
            adHelper.load(new AdPreloader.AdPreloaderCallback() {
                @Override
                public void onAction() {
                    if(listener != null) {
                        listener.success();
                    }
                }
            });

        }else{
            ///如果没有开关 就直接回调
            if(listener != null) {
                listener.success();
            }
        }



    }
}

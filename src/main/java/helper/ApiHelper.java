/*
 * Each load method builds a parameter map with StringUtils.createParamMap and adds its fields and
 * the current user id. toRequestBody turns the map into a JSON body, and the matching Call from
 * ServiceHolder goes to request. request enqueues it with a ResultCallbackAdapter around the
 * caller's callback. Requests therefore return at once, and results come later through
 * ResultCallback. loadImage stands apart, using a plain thread and a URL stream.
 */
package helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.Toast;

import com.torrator.music.fb.MyApplication;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import app.media.GsonProvider;
import app.net.ServiceHolder;
import app.net.client.ResultCallback;
import app.ringtone.music.core.net.ResultCallbackAdapter;
import app.util.StringUtils;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;

/**
 * Shared helpers: server requests with a ResultCallback, JSON, toasts and images.
 */
public class ApiHelper {
    /**
     * Page size for ringtone lists; the wallpaper loaders take theirs as an argument.
     */
    public static final int PAGE_SIZE = 12;

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static String toJson(Object object) {
        return GsonProvider.getInstance().getGson().toJson(object);
    }

    public static RequestBody toRequestBody(Map<String, Object> params) {
        // The map goes through the shared Gson, and the body is sent as UTF-8 JSON.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), toJson(params));
    }

    public static void request(Call<?> call, ResultCallback callback, Class<?> resultClass) {
        // The call is enqueued, not executed, so the calling thread is not blocked.
        call.enqueue(new ResultCallbackAdapter(callback));
    }

    /**
     * A ringtone row's tracks: its position is its category id.
     */
    public static void loadRingList(int position, int page, ResultCallback callback) {
        loadMusicList(position, page, callback);
    }

    public static void loadMusicList(int categoryId, int page, ResultCallback callback) {
        HashMap<String, Object> params = StringUtils.createParamMap("categoryId", categoryId);
        params.put("page", page);
        params.put("pageSize", PAGE_SIZE);
        // The user id is read anew on each request.
        params.put("userId", MyApplication.getUserId());
        request(ServiceHolder.getInstance().musicList(toRequestBody(params)), callback, null);
    }

    /**
     * A page of wallpapers of a type (0 video, 1 image) and category (0 = all).
     */
    public static void loadWallpaperList(int type, int categoryId, int page, int pageSize, ResultCallback callback) {
        HashMap<String, Object> params = StringUtils.createParamMap("type", type);
        params.put("categoryId", categoryId);
        params.put("page", page);
        params.put("pageSize", pageSize);
        params.put("userId", MyApplication.getUserId());
        request(ServiceHolder.getInstance().wallpaperList(toRequestBody(params)), callback, null);
    }

    /**
     * Asks the server to store (like true) or remove the user's like of a resource.
     */
    public static void requestLike(int id, boolean like, int resourcesType, ResultCallback callback) {
        HashMap<String, Object> params = StringUtils.createParamMap("resourcesId", id);
        params.put("like", like);
        params.put("resourcesType", resourcesType);
        params.put("userId", MyApplication.getUserId());
        request(ServiceHolder.getInstance().like(toRequestBody(params)), callback, null);
    }

    /**
     * Downloads and decodes the image off the main thread, then shows it in the view; a URL that
     * fails or isn't an image leaves the view as it is.
     */
    public static void loadImage(Context context, int type, String url, ImageView imageView) {
        // A new thread per call keeps the network read off the main thread, and try-with-resources
        // closes the stream on every path.
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    // decodeStream gives null for data it cannot decode. The bitmap is set through
                    // post because views may only be changed on their own thread.
                    imageView.post(() -> imageView.setImageBitmap(bitmap));
                }
            } catch (Exception e) {
                // Any failure, such as a bad URL or a dropped connection, is printed and otherwise
                // ignored.
                e.printStackTrace();
            }
        }).start();
    }
}

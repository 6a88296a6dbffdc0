/*
 * Retrofit declaration of the app server's endpoints, reached through ServiceHolder.getInstance.
 * Every endpoint is a POST whose whole request is a RequestBody built by the caller.
 */
package app.net;

import com.torrator.music.fb.bean.CategoryBean;
import com.torrator.music.fb.bean.LoginNewBean;
import com.torrator.music.fb.bean.MediaDetailsInfo;
import com.torrator.music.fb.bean.MusicListBean;

import org.json.JSONArray;

import java.util.List;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The app server's endpoints. Each answer's envelope is unwrapped by ApiConverterFactory, so the
 * call type is that of its data.
 */
public interface Api {
    @POST("api/login/visitor")
    Call<LoginNewBean> visitorLogin(@Body RequestBody body);

    @POST("api/music/list")
    Call<MusicListBean> musicList(@Body RequestBody body);

    /**
     * search answers come back as a raw JSONArray, so callers pick the items apart themselves.
     */
    @POST("api/music/search")
    Call<JSONArray> search(@Body RequestBody body);

    /**
     * like, feedback and cancelAccount are typed Object, and the callers shown act only on success
     * and ignore the value.
     */
    @POST("api/resource/like")
    Call<Object> like(@Body RequestBody body);

    @POST("api/resource/user/list")
    Call<MusicListBean> getUserResourceList(@Body RequestBody body);

    @POST("api/wallpaper/category")
    Call<List<CategoryBean>> wallpaperCategories(@Body RequestBody body);

    @POST("api/wallpaper/list")
    Call<List<MediaDetailsInfo>> wallpaperList(@Body RequestBody body);

    @POST("api/feedback")
    Call<Object> feedback(@Body RequestBody body);

    @POST("api/user/cancel")
    Call<Object> cancelAccount(@Body RequestBody body);
}

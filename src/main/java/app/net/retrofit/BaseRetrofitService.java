/*
 * Lazily builds one Retrofit proxy for the interface named by a subclass's type argument and
 * caches it in service. The first getService call assembles an OkHttpClient, unless one was
 * assigned. It adds a header interceptor carrying app version, platform, package, OS version and
 * any stored token, then a body-level logging interceptor, then the subclass's configureClient
 * hook, and sets no proxy. Retrofit then gets the subclass's base URL, a call adapter factory and
 * two converter factories. Setting service, client and headerInterceptor back to null makes the
 * next call rebuild everything and read the token again.
 */
package app.net.retrofit;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.torrator.music.fb.MyApplication;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.Proxy;

import app.net.client.HeaderInterceptor;

import network.factory.ApiCallAdapterFactory;
import network.factory.ApiConverterFactory;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 创建一个Service
 *
 * @param <T> Service接口类型
 */
public abstract class BaseRetrofitService<T> {
    /**
     * Cached proxy; null means the next getService call builds a new one.
     */
    public T service;

    /**
     * When null at build time, GsonConverterFactory is created and stored here.
     */
    public Converter.Factory converterFactory;
    public CallAdapter.Factory callAdapterFactory;

    public final String lineSeparator = System.getProperty("line.separator");

    // 用来创建Service的类class
    public Class<T> serviceClass;

    /**
     * When non-null at build time it is used as is, and no header or logging interceptor is added
     * to it.
     */
    public OkHttpClient client;

    /**
     * If a caller sets this before the first build, that interceptor is used and none of the
     * default headers below are added.
     */
    public HeaderInterceptor headerInterceptor;

    public BaseRetrofitService() {
        // Requires the concrete class to extend BaseRetrofitService directly with a concrete type,
        // e.g. extends BaseRetrofitService<Api>; otherwise the ParameterizedType or Class cast
        // fails.
        Type genericType = getClass().getGenericSuperclass();
        this.serviceClass = (Class<T>) ((ParameterizedType) genericType).getActualTypeArguments()[0];
    }

    /**
     * Builds on the first call and on any call after service was reset to null; otherwise returns
     * the cached proxy.
     */
    public T getService() {
        if (service == null) {
            Retrofit.Builder builder = new Retrofit.Builder();

            // 配置日志和header
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new RetrofitLogger(this));
            // BODY level passes full request and response bodies to RetrofitLogger.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            OkHttpClient.Builder clientBuilder;
            if (client == null) {
                clientBuilder = new OkHttpClient.Builder();
                // 添加header信息
                if (headerInterceptor == null) {
                    headerInterceptor = new HeaderInterceptor();

                    Context context = MyApplication.getContext();
                    String version = "";
                    // If the package lookup fails, version stays empty and the header is still
                    // sent with an empty value.
                    try {
                        PackageManager packageManager = context.getPackageManager();
                        PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                        version = packageInfo.versionName;

                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    headerInterceptor.headers.put("version", version);
                    headerInterceptor.headers.put("platform", "Android");
                    // Read once when the interceptor is built, so every request from this client
                    // carries the same value until the client is rebuilt.
                    headerInterceptor.headers.put("time", System.currentTimeMillis() + "");//毫秒
                    headerInterceptor.headers.put("packageName", MyApplication.getContext().getPackageName());
                    headerInterceptor.headers.put("type", "5");//平台类型
                    headerInterceptor.headers.put("channel", "7");//渠道
                    headerInterceptor.headers.put("androidVersionCode", VersionHelper.getVersionCode(MyApplication.getContext()) + "");//版本号
                    //手机系统版本
                    headerInterceptor.headers.put("androidSysVersion", Build.VERSION.RELEASE + "");

                    // The authorization header is added only for a non-empty stored token;
                    // LoginSuccessRunnable clears the cached objects so that a newly saved token
                    // is read here.
                    String token = MyApplication.getContext().getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).getString("token", "");
                    if (!TextUtils.isEmpty(token)) {
                        headerInterceptor.headers.put("authorization", token);
                    }
                }

                // The header interceptor is added first, so the logging interceptor sees the added
                // headers.
                clientBuilder
                        .addInterceptor(headerInterceptor)
                        .addInterceptor(loggingInterceptor);

                // Interceptors added by the subclass run after these two, and any proxy it sets is
                // overridden by NO_PROXY below.
                configureClient(clientBuilder);

                client = clientBuilder
                        .proxy(Proxy.NO_PROXY)
                        .build();
            }

            builder = builder.client(client)
                    .baseUrl(getBaseUrl());

            // 配置CallAdapter
            if (callAdapterFactory == null) {
                callAdapterFactory = new ApiCallAdapterFactory();
            }
            // ApiConverterFactory is registered before the Gson or custom factory, and Retrofit
            // asks converter factories in registration order, so it gets the first chance at each
            // type.
            builder.addCallAdapterFactory(callAdapterFactory)
                    .addConverterFactory(new ApiConverterFactory());

            if (converterFactory == null) {
                converterFactory = GsonConverterFactory.create();
            }
            // 配置响应信息转JavaBean的数据转换适配器
            builder.addConverterFactory(converterFactory);

            // 完成配置
            Retrofit retrofit = builder.build();

            service = retrofit.create(serviceClass);
        }
        return service;
    }

    /**
     * 提供服务器的基本地址
     */
    public abstract String getBaseUrl();

    /**
     * 配置ＯkHttpClient
     */
    public abstract void configureClient(OkHttpClient.Builder builder);
}

/*
 * Retrofit asks get for each service method's return type, and for Call types this returns an
 * adapter that wraps the real call in MainThreadCall. MainThreadCall forwards every method to that
 * call. It reposts both enqueue callbacks through a Handler on the main looper, so callers can
 * update views directly in them.
 */
package network.factory;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Makes every Call deliver its callbacks on the main thread.
 */
public class ApiCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != Call.class) {
            // Returning null tells Retrofit this factory does not handle the type, so it moves on
            // to the next factory.
            return null;
        }
        // The body type is Call's type argument, such as List<X> for Call<List<X>>; a raw Call
        // fails this cast.
        Type responseType = getParameterUpperBound(0, (java.lang.reflect.ParameterizedType) returnType);
        return new CallAdapter<Object, Call<Object>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public Call<Object> adapt(Call<Object> call) {
                return new MainThreadCall<>(call);
            }
        };
    }

    public static class MainThreadCall<T> implements Call<T> {
        public final Call<T> delegate;
        public final Handler handler = new Handler(Looper.getMainLooper());

        public MainThreadCall(Call<T> delegate) {
            this.delegate = delegate;
        }

        @Override
        public void enqueue(Callback<T> callback) {
            delegate.enqueue(new Callback<T>() {
                @Override
                public void onResponse(Call<T> call, Response<T> response) {
                    // The wrapper, not the delegate, is passed back, so the callback sees the call
                    // it enqueued.
                    handler.post(() -> callback.onResponse(MainThreadCall.this, response));
                }

                @Override
                public void onFailure(Call<T> call, Throwable t) {
                    handler.post(() -> callback.onFailure(MainThreadCall.this, t));
                }
            });
        }

        @Override
        public Response<T> execute() throws IOException {
            // execute is not redirected: it blocks and returns on the caller's thread.
            return delegate.execute();
        }

        @Override
        public boolean isExecuted() {
            return delegate.isExecuted();
        }

        @Override
        public void cancel() {
            delegate.cancel();
        }

        @Override
        public boolean isCanceled() {
            return delegate.isCanceled();
        }

        @Override
        public Call<T> clone() {
            // A clone is wrapped again so it keeps main-thread delivery.
            return new MainThreadCall<>(delegate.clone());
        }

        @Override
        public Request request() {
            return delegate.request();
        }

        @Override
        public Timeout timeout() {
            return delegate.timeout();
        }
    }
}

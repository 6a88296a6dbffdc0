/*
 * Serves as the Retrofit Callback for Api calls such as cancelAccount, turning both outcomes into
 * ResultCallback's two methods. The third onError argument is always null.
 */
package app.ringtone.music.core.net;

import app.net.client.ResultCallback;
import network.factory.ApiConverterFactory;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands a call's outcome to a ResultCallback: the unwrapped data on success, or the server's code
 * and message (code "-1" for a transport error) on failure.
 */
public class ResultCallbackAdapter<T> implements Callback<T> {
    public final ResultCallback callback;

    public ResultCallbackAdapter(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // A 2xx status hands over the already unwrapped data. Any other status reports the HTTP
        // code as text with its reason phrase, so 404 becomes "404".
        if (response.isSuccessful()) {
            callback.onSuccess(response.body());
        } else {
            callback.onError(String.valueOf(response.code()), response.message(), null);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Envelope errors that ApiConverterFactory raises while converting arrive here as failures
        // and carry the server's own code. Anything else, such as a timeout, reports "-1".
        String code = t instanceof ApiConverterFactory.ApiException ? ((ApiConverterFactory.ApiException) t).code : "-1";
        callback.onError(code, t.getMessage(), null);
    }
}

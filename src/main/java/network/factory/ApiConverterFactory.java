/*
 * Converts every response body, since the converter factory never returns null and so handles each
 * type it is asked about.
 */
package network.factory;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONArray;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import app.media.GsonProvider;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads the server's envelope {"code", "msg", "data"}: code 200 gives its data as the call's type
 * (a JSONArray as is, anything else through GsonProvider); another code fails the call with an
 * ApiException holding code and msg.
 */
public class ApiConverterFactory extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return body -> {
            // The whole body is read as one JSON object; a body that is not a JSON object throws
            // here.
            JsonObject envelope = JsonParser.parseString(body.string()).getAsJsonObject();
            // code is compared as text, so both 200 and "200" in the JSON pass.
            String code = envelope.get("code").getAsString();
            if (!"200".equals(code)) {
                throw new ApiException(code, envelope.has("msg") ? envelope.get("msg").getAsString() : "");
            }
            JsonElement data = envelope.get("data");
            // A missing or JSON-null data field makes the call's result null, which callers have
            // to allow for.
            if (data == null || data.isJsonNull()) {
                return null;
            }
            if (type == JSONArray.class) {
                try {
                    return new JSONArray(data.toString());
                } catch (Exception e) {
                    // A parse failure is rethrown as IOException, the checked type the converter
                    // is allowed to throw.
                    throw new IOException(e);
                }
            }
            return GsonProvider.getInstance().getGson().fromJson(data, type);
        };
    }

    /**
     * Being an IOException, it goes down the call's failure path like a network error, carrying
     * the server's code alongside the message.
     */
    public static class ApiException extends IOException {
        public final String code;

        public ApiException(String code, String message) {
            super(message);
            this.code = code;
        }
    }
}

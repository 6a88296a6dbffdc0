/*
 * Supplies one lazily built Gson whose String adapter reads JSON null as an empty string, while
 * still writing a null Java string as JSON null. getInstance and getGson each create their object
 * on first call. The factory hands out the adapter only for String and returns null for every
 * other type, so Gson falls back to its built-in adapters for those types.
 */
package app.media;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gson 配置：null 字符串读取为空串
 */
public class GsonProvider {
    public static GsonProvider instance;

    public static Gson gson;

    public static GsonProvider getInstance() {
        synchronized (GsonProvider.class) {
            if (instance == null) {
                instance = new GsonProvider();
            }
        }

        return instance;
    }

    public Gson getGson() {
        if (gson == null) {
            gson = new GsonBuilder()
                    .registerTypeAdapterFactory(new NullSafeStringAdapterFactory())
                    .create();
        }
        return gson;
    }


    public class NullSafeStringAdapterFactory<T> implements TypeAdapterFactory {
        @SuppressWarnings("unchecked")
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            Class<T> rawType = (Class<T>) type.getRawType();
            // Exact class match. Returning null tells Gson this factory does not handle the type,
            // so Gson asks the next factory.
            if (rawType != String.class) {
                return null;
            }
            return (TypeAdapter<T>) new NullSafeStringAdapter();
        }
    }

    public class NullSafeStringAdapter extends TypeAdapter<String> {

        @Override
        public void write(JsonWriter writer, String value) throws IOException {
            if (value == null) {
                writer.nullValue();
                return;
            }
            writer.value(value);
        }


        @Override
        public String read(JsonReader reader) throws IOException {
            // Example: {"name":null} read into a String field gives "" rather than null. nextNull
            // must still consume the token so the reader moves past it.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return "";
            }
            // nextString also accepts a JSON number and returns its text, so 12 is read as "12".
            return reader.nextString();
        }
    }
}

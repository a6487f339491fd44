/*
 * Supplies the app's HTTP client and three Gson adapters that accept numbers, booleans or strings
 * interchangeably; the client is built once on first use and reads the login token on each
 * request.
 */
package framework.http;

import com.google.gson.TypeAdapter;
import com.google.gson.internal.LazilyParsedNumber;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Base of the app's API client: the OkHttp client that sends the session token in the "token"
 * header of every request, and Gson adapters that read loosely typed JSON values.
 */
public abstract class BaseRetrofitClient {

    /** Reads true/false, 1/0 and "true"/"1" as booleans. */
    public static final TypeAdapter<Boolean> BOOLEAN_ADAPTER = new TypeAdapter<Boolean>() {
        @Override
        public void write(JsonWriter out, Boolean value) throws IOException {
            out.value(value);
        }

        @Override
        public Boolean read(JsonReader in) throws IOException {
            JsonToken token = in.peek();
            if (token == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            if (token == JsonToken.BOOLEAN) return in.nextBoolean();
            // Any non-zero integer is true, e.g. 2 reads as true and 0 as false.
            if (token == JsonToken.NUMBER) return in.nextInt() != 0;
            String text = in.nextString();
            // Other strings, such as "yes" or "0", read as false; "TRUE" reads as true.
            return "true".equalsIgnoreCase(text) || "1".equals(text);
        }
    };

    /** Reads numbers and numeric strings; an empty string reads as null. */
    public static final TypeAdapter<Number> NUMBER_ADAPTER = new TypeAdapter<Number>() {
        @Override
        public void write(JsonWriter out, Number value) throws IOException {
            out.value(value);
        }

        @Override
        public Number read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            // nextString also returns a number token's text, so 42 and "42" read the same.
            String text = in.nextString();
            // LazilyParsedNumber keeps the text and parses it only when a value is taken from it.
            return text.isEmpty() ? null : new LazilyParsedNumber(text);
        }
    };

    /** Reads strings, numbers and booleans as text. */
    public static final TypeAdapter<String> STRING_ADAPTER = new TypeAdapter<String>() {
        @Override
        public void write(JsonWriter out, String value) throws IOException {
            out.value(value);
        }

        @Override
        public String read(JsonReader in) throws IOException {
            JsonToken token = in.peek();
            if (token == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            // nextString rejects booleans, so they go through nextBoolean; a number keeps its
            // text, so 12.50 reads as "12.50".
            return token == JsonToken.BOOLEAN ? String.valueOf(in.nextBoolean()) : in.nextString();
        }
    };

    public OkHttpClient okHttpClient;

    /** The session token sent with every request. */
    public abstract String getLoginToken();

    public OkHttpClient getOkHttpClient() {
        // Built on the first call and reused afterwards, so the timeouts and the interceptor are
        // fixed from then on.
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        // The token is read on each request, so a login after the client is built
                        // still takes effect.
                        String token = getLoginToken();
                        // Without a token the request goes out unchanged; header replaces any
                        // token header already set.
                        return chain.proceed(token == null ? chain.request()
                                : chain.request().newBuilder().header("token", token).build());
                    })
                    .build();
        }
        return okHttpClient;
    }
}

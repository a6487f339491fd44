package framework.http;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;

/** Every API request carries the session token in the "token" header. */
public class BaseRetrofitClientTest {

    @Test
    public void requestsCarryTheLoginToken() throws Exception {
        BaseRetrofitClient client = new BaseRetrofitClient() {
            @Override
            public String getLoginToken() {
                return "t-42";
            }
        };
        AtomicReference<Request> sent = new AtomicReference<>();
        OkHttpClient http = client.getOkHttpClient().newBuilder().addInterceptor(chain -> {
            sent.set(chain.request());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.parse("application/json"), "{}")).build();
        }).build();

        http.newCall(new Request.Builder().url("http://127.0.0.1:1/api/x").build()).execute().close();

        assertEquals("t-42", sent.get().header("token"));
    }
}

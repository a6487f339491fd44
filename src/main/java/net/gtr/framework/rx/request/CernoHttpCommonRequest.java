package net.gtr.framework.rx.request;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * A JSON request body built from put(key, value) pairs. The map is transient, so subclasses that
 * send themselves as JSON send only their own fields.
 */
public class CernoHttpCommonRequest {

    public transient Map<String, Object> params = new LinkedHashMap<>();

    public CernoHttpCommonRequest put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public RequestBody toRequestBody() {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
    }
}

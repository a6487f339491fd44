package app.json;

import com.google.gson.Gson;

/**
 * Writes objects as JSON (for the map's logs).
 */
public class JsonConverter {

    public final Gson gson = new Gson();

    public String toJson(Object value) {
        return gson.toJson(value);
    }
}

package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * Reads and writes the app's models as JSON through Gson. A text that does not parse fails with
 * JsonParseFailure; a null text gives null.
 */
public class JsonParser {
    private final Gson gson = new Gson();

    public Object fromJson(String json, Type type) {
        try {
            return this.gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            throw new JsonParseFailure(e);
        }
    }

    public Object fromJson(String json, TypeToken token) {
        return fromJson(json, token.getType());
    }

    // Other names the callers use for the same two reads.
    public Object fromJsonType(String json, Type type) {
        return fromJson(json, type);
    }

    public Object fromJsonToken(String json, TypeToken token) {
        return fromJson(json, token.getType());
    }

    public Object parse(String json, TypeToken token) {
        return fromJson(json, token.getType());
    }

    public String toJson(Object value) {
        return this.gson.toJson(value);
    }

    public String serialize(Object value) {
        return toJson(value);
    }
}

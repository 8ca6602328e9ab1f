package unnamed;

import com.google.gson.JsonParseException;

/**
 * Thrown when a JSON text does not parse into the asked type (JsonParser turns Gson's syntax error
 * into this one).
 */
public class JsonParseFailure extends JsonParseException {
    public JsonParseFailure(String message, Throwable cause) {
        super(message, cause);
    }

    public JsonParseFailure(Throwable cause) {
        super(cause);
    }
}

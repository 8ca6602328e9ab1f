/*
 * Converts JSON to and from BigDecimal. read turns a JSON null into null and otherwise parses the
 * token's string text. write casts its argument to BigDecimal and emits it as a value.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.math.BigDecimal;

public class BigDecimalAdapter extends TypeAdapter {
    @Override
    public final Object read(JsonReader jsonReader) {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }
        String nextString = jsonReader.nextString();
        try {
            return FontTypefaceHelper.parseBigDecimal(nextString);
        } catch (NumberFormatException e) {
            // A parse failure becomes a JsonSyntaxException that names the bad text and the
            // reader's path, with the NumberFormatException kept as its cause.
            throw new JsonSyntaxException(StringConcatenator.concat("Failed parsing '", nextString, "' as BigDecimal; at path ").append(jsonReader.getPath()).toString(), e);
        }
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        BigDecimal bigDecimal = (BigDecimal) obj;
        jsonWriter.value(bigDecimal);
    }
}

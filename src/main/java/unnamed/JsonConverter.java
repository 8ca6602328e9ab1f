package unnamed;

/**
 * The same Gson reader and writer as JsonParser, under the name some callers use.
 */
public final class JsonConverter extends JsonParser {
}

package unnamed;

/**
 * String concatenation as the compiled code spells it: appends the parts to builder.
 */
public final class StringConcatenator {

    private StringConcatenator() {
    }

    public static String concat(StringBuilder builder, String middle, String end) {
        builder.append(middle);
        builder.append(end);
        return builder.toString();
    }

    /** The three parts joined, as the radar screens build their tile and style URLs. */
    public static String concat(String start, String middle, String end) {
        return start + middle + end;
    }

    /** The parts joined into a builder the caller may append more to. */
    public static StringBuilder concatAll(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder;
    }

    /** The value followed by the suffix, e.g. a temperature and "°". */
    public static String withSuffix(String value, String suffix) {
        return value + suffix;
    }
}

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
}

package unnamed;

/**
 * Reads a decimal number from text, or gives null when the text is not one. Like Kotlin's
 * toDoubleOrNull it takes no surrounding blanks and no Java type suffix (d, f).
 */
public final class NumberParser {
    private NumberParser() {
    }

    public static Double parseDoubleOrNull(String text) {
        if (text.isEmpty() || Character.isWhitespace(text.charAt(0))
                || Character.isWhitespace(text.charAt(text.length() - 1))
                || "dDfF".indexOf(text.charAt(text.length() - 1)) >= 0) {
            return null;
        }
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}

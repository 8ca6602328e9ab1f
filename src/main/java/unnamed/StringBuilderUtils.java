package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Text helpers the code calls in place of Kotlin's string functions.
 */
public final class StringBuilderUtils {
    private StringBuilderUtils() {
    }

    public static boolean isBlank(CharSequence text) {
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static String removePrefix(String text, String prefix) {
        return text.startsWith(prefix) ? text.substring(prefix.length()) : text;
    }

    /**
     * First index of needle, searched from the start and case-sensitively (the defaults that the
     * compiled call's mask picks).
     */
    public static int indexOf(int defaults, CharSequence text, String needle) {
        return text.toString().indexOf(needle);
    }

    /**
     * Splits at every delimiter, keeping empty parts, e.g. "a&&b" on "&" gives [a, , b]. The last two
     * arguments are the compiled call's defaults (case-sensitive, no limit).
     */
    public static List<String> split(CharSequence text, String[] delimiters, int ignoreCase, int defaults) {
        String s = text.toString();
        ArrayList<String> parts = new ArrayList<>();
        int start = 0;
        while (true) {
            int at = -1;
            String found = null;
            for (String d : delimiters) {
                int i = d.isEmpty() ? -1 : s.indexOf(d, start);
                if (i >= 0 && (at < 0 || i < at)) {
                    at = i;
                    found = d;
                }
            }
            if (at < 0) {
                parts.add(s.substring(start));
                return parts;
            }
            parts.add(s.substring(start, at));
            start = at + found.length();
        }
    }

    /**
     * The lines of the text, split at \r\n, \n or \r.
     */
    public static List splitLines(CharSequence text) {
        return split(text.toString().replace("\r\n", "\n").replace('\r', '\n'), new String[]{"\n"}, 0, 6);
    }

    public static String take(int n, String text) {
        return text.substring(0, Math.min(n, text.length()));
    }

    public static String takeLast(int n, String text) {
        return text.substring(text.length() - Math.min(n, text.length()));
    }

    public static CharSequence trim(CharSequence text) {
        int start = 0;
        int end = text.length();
        while (start < end && Character.isWhitespace(text.charAt(start))) {
            start++;
        }
        while (end > start && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return text.subSequence(start, end);
    }

    public static String trimEnd(String text, char c) {
        int end = text.length();
        while (end > 0 && text.charAt(end - 1) == c) {
            end--;
        }
        return text.substring(0, end);
    }
}

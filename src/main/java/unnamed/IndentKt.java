/*
 * String helpers that remove indentation from multi-line text. Each splits the input into lines,
 * drops a blank first or last line, rewrites the remaining lines one by one and joins them into a
 * builder sized to the input length. trimIndent removes the smallest leading-whitespace width
 * found among the non-blank lines. trimMargin removes any leading whitespace followed by the "|"
 * prefix.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class IndentKt extends WeatherFormatter {

    // Removes the smallest common indent from all lines; a blank first or last line is dropped.
    public static String trimIndent(String str) {
        // splitLines is used twice: first to measure indents, then to build the output, which is
        // why it is kept as a list.
        List splitLines = StringBuilderUtils.splitLines(str);
        Iterable iterable = (Iterable) splitLines;
        ArrayList arrayList = new ArrayList();
        // Blank lines are left out of the indent measurement, so an empty line cannot force the
        // minimum down to 0.
        for (Object obj : iterable) {
            if (!StringBuilderUtils.isBlank((String) obj)) {
                arrayList.add(obj);
            }
        }
        ArrayList arrayList2 = new ArrayList(CollectionSizes.sizeHint((List) arrayList, 10));
        for (String str3 : (List<String>) arrayList) {
            int length = str3.length();
            int i = 0;
            // Counts leading whitespace characters; a line with no other character gets its full
            // length.
            while (true) {
                if (i >= length) {
                    i = -1;
                    break;
                } else if (!BindingErrors.isWhitespace(str3.charAt(i))) {
                    break;
                } else {
                    i++;
                }
            }
            if (i == -1) {
                i = str3.length();
            }
            arrayList2.add(Integer.valueOf(i));
        }
        // Takes the smallest indent. When no line is non-blank the minimum stays null, and the
        // width used below becomes 0.
        Iterator it = arrayList2.iterator();
        Comparable minimum;
        if (!it.hasNext()) {
            minimum = null;
        } else {
            minimum = (Comparable) it.next();
            while (it.hasNext()) {
                Comparable comparable2 = (Comparable) it.next();
                if (minimum.compareTo(comparable2) > 0) {
                    minimum = comparable2;
                }
            }
        }
        Integer minIndent = (Integer) minimum;
        int intValue = minIndent != null ? minIndent.intValue() : 0;
        int length2 = str.length();
        ArrayList arrayList3 = new ArrayList();
        int lastIndex = splitLines.size() - 1;
        int i2 = 0;
        for (Object obj2 : iterable) {
            int i3 = i2 + 1;
            // The index only goes negative after an int overflow, which means more than
            // Integer.MAX_VALUE lines.
            if (i2 < 0) {
                ListUtils.throwIndexOverflow();
                throw null;
            }
            String line = (String) obj2;
            String str5 = null;
            // Only a blank first or last line is removed; blank lines in the middle are kept. For
            // "\n    a\n      b\n" the indents are 4 and 6, the minimum is 4, and the kept lines
            // become "a" and "  b".
            if (!(i2 == 0 || i2 == lastIndex) || !StringBuilderUtils.isBlank(line)) {
                if (intValue < 0) {
                    ArgumentErrors.raise(ErrorMessages.format(intValue, "Requested character count ", " is less than zero."));
                    return null;
                }
                int length3 = line.length();
                // The cut is clamped to the line length, so a middle line shorter than the indent
                // becomes empty instead of throwing.
                if (intValue <= length3) {
                    length3 = intValue;
                }
                str5 = line.substring(length3);
            }
            if (str5 != null) {
                arrayList3.add(str5);
            }
            i2 = i3;
        }
        StringBuilder sb = new StringBuilder(length2);
        ListUtils.joinTo((List) arrayList3, sb);
        return sb.toString();
    }

    // Strips leading whitespace followed by "|" from every line; a blank first or last line is dropped.
    public static String trimMargin(String str) {
        String line;
        // The prefix is the constant "|", so this check always passes; the error path is only
        // reached for a blank prefix.
        if (!StringBuilderUtils.isBlank("|")) {
            List splitLines = StringBuilderUtils.splitLines(str);
            int length = str.length();
            Iterable iterable = (Iterable) splitLines;
            int lastIndex = splitLines.size() - 1;
            ArrayList arrayList = new ArrayList();
            int i = 0;
            for (Object obj : iterable) {
                int i2 = i + 1;
                if (i < 0) {
                    ListUtils.throwIndexOverflow();
                    throw null;
                }
                String str3 = (String) obj;
                String str4 = null;
                // As in trimIndent, a blank first or last line is removed and blank middle lines
                // are kept.
                if ((i == 0 || i == lastIndex) && StringBuilderUtils.isBlank(str3)) {
                    line = null;
                } else {
                    line = str3;
                }
                if (line != null) {
                    int length2 = line.length();
                    int i3 = 0;
                    // Finds the first non-whitespace character; an all-whitespace line gets -1 and
                    // is kept as it is.
                    while (true) {
                        if (i3 >= length2) {
                            i3 = -1;
                            break;
                        } else if (!BindingErrors.isWhitespace(line.charAt(i3))) {
                            break;
                        } else {
                            i3++;
                        }
                    }
                    // The margin must come right after the leading whitespace: "  |x" has its
                    // index at 2 and becomes "x", while "  y" has no bar and stays "  y".
                    if (!(i3 == -1 || !StringReplacer.startsWith(line, "|", i3, false))) {
                        str4 = line.substring("|".length() + i3);
                    }
                    if (str4 != null) {
                        line = str4;
                    }
                }
                if (line != null) {
                    arrayList.add(line);
                }
                i = i2;
            }
            StringBuilder sb = new StringBuilder(length);
            ListUtils.joinTo((List) arrayList, sb);
            return sb.toString();
        }
        ApiCompatHelper.throwIllegalArgument("marginPrefix must be non-blank string.");
        return null;
    }
}

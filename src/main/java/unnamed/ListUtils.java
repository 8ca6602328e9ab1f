package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * List helpers the code calls in place of Kotlin's collection functions. Also fixed lists built
 * from arrays, and the error for a counted index that passed Integer.MAX_VALUE.
 */
public final class ListUtils {
    private ListUtils() {
    }

    public static List asList(Object[] items) {
        return Arrays.asList(items);
    }

    public static <T> T first(List<T> list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(0);
    }

    public static <T> T firstOrNull(List<T> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    public static <T> T getOrNull(int index, List<T> list) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    /**
     * Appends the entries one per line: the trimIndent callers join lines with a line break.
     */
    public static StringBuilder joinTo(List list, StringBuilder sb) {
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                sb.append('\n');
            }
            sb.append((CharSequence) String.valueOf(list.get(i)));
        }
        return sb;
    }

    /**
     * Joins the entries with the separator. A null prefix or postfix adds nothing; the last two
     * arguments are the compiled call's unused transform and default mask.
     */
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, Object transform, int defaults) {
        StringBuilder sb = new StringBuilder();
        if (prefix != null) {
            sb.append(prefix);
        }
        Iterator it = items.iterator();
        for (int i = 0; it.hasNext(); i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(it.next());
        }
        if (postfix != null) {
            sb.append(postfix);
        }
        return sb.toString();
    }

    public static List listOf(Object[] items) {
        return items.length > 0 ? Arrays.asList(items) : Collections.emptyList();
    }

    public static List plus(Collection first, Iterable second) {
        ArrayList result = new ArrayList(first);
        for (Object item : second) {
            result.add(item);
        }
        return result;
    }

    public static <T> List<T> sorted(Iterable<T> items, Comparator<? super T> comparator) {
        ArrayList<T> result = new ArrayList<>();
        for (T item : items) {
            result.add(item);
        }
        result.sort(comparator);
        return result;
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    public static Set toSet(Iterable items) {
        LinkedHashSet result = new LinkedHashSet();
        for (Object item : items) {
            result.add(item);
        }
        return result;
    }
}

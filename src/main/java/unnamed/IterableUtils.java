/*
 * Two helpers over an ItemSequence: one joins its elements into a string, the other copies them
 * into a list.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class IterableUtils extends LifecycleScopes {
    /**
     * A separator goes before every element except the first, so three elements get two
     * separators; WeatherFormatter.appendElement writes each element itself.
     */
    public static String joinToString(ItemSequence sequence, String str) throws IOException {
        sequence.getClass();
        StringBuilder sb = new StringBuilder();
        sb.append((CharSequence) "");
        int i = 0;
        for (Iterator it = sequence.iterator(); it.hasNext();) {
            Object obj = it.next();
            i++;
            if (i > 1) {
                sb.append((CharSequence) str);
            }
            WeatherFormatter.appendElement(sb, obj, null);
        }
        sb.append((CharSequence) "");
        return sb.toString();
    }

    /**
     * An empty sequence gives the shared EmptyList, one element goes through ViewBinder.listOf,
     * and two or more are copied into a new ArrayList.
     */
    public static List toList(ItemSequence sequence) {
        Iterator it = sequence.iterator();
        if (!it.hasNext()) {
            return EmptyList.instance;
        }
        Object next = it.next();
        if (!it.hasNext()) {
            return ViewBinder.listOf(next);
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(next);
        while (it.hasNext()) {
            arrayList.add(it.next());
        }
        return arrayList;
    }
}

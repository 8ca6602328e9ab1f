/*
 * Maps Priority values to int codes and back through two static tables filled once at class load:
 * DEFAULT 0, VERY_LOW 1, HIGHEST 2.
 */
package unnamed;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Set;

public abstract class PriorityMapping {
    public static final SparseArray valueToPriority = new SparseArray<>();
    public static final HashMap priorityToValue = new HashMap<>();

    static {
        priorityToValue.put(Priority.DEFAULT, 0);
        priorityToValue.put(Priority.VERY_LOW, 1);
        priorityToValue.put(Priority.HIGHEST, 2);

        // SparseArray.append keeps keys sorted even when they arrive out of order, so HashMap's
        // iteration order does not matter.
        for (Priority priority : (Set<Priority>) priorityToValue.keySet()) {
            valueToPriority.append((Integer) priorityToValue.get(priority), priority);
        }

    }

    public static int getValue(Priority priority) {
        Integer value = (Integer) priorityToValue.get(priority);
        if (value != null) {
            return value;
        }

        // After the report, a Priority missing from the table gets 0, the same code as DEFAULT.
        MissingValueReporter.reportMissing(priority, "PriorityMapping is missing known Priority value ");
        return 0;
    }

    public static Priority getPriority(int value) {
        Priority priority = (Priority) valueToPriority.get(value);
        if (priority != null) {
            return priority;
        }

        ApiCompatHelper.throwIllegalArgument(MessageText.format("Unknown Priority for value ", value));
        return null;
    }
}

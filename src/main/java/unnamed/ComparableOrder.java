/*
 * Orders Comparable values naturally when kind is 0 and in reverse otherwise, with one shared
 * instance of each. compare casts both arguments to Comparable and calls compareTo, swapping the
 * operands for the reverse kind. reversed hands back the other shared instance, and the
 * thenComparing variants pass this comparator to the library's default composition as the primary
 * order.
 */
package unnamed;

import j$.util.Comparator$_CC;

import java.util.Comparator;
import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

public final class ComparableOrder implements Comparator, j$.util.Comparator {
    public static final ComparableOrder naturalOrder;
    public static final ComparableOrder reverseOrder;
    /**
     * 0 selects natural order; every other value selects reverse order.
     */
    public final int kind;

    static {
        ComparableOrder comparableOrder = new ComparableOrder(0);
        naturalOrder = comparableOrder;
        ComparableOrder comparableOrder2 = new ComparableOrder(1);
        reverseOrder = comparableOrder2;
    }

    public ComparableOrder(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Comparable comparable = (Comparable) obj;
                Comparable comparable2 = (Comparable) obj2;
                // The getClass calls throw NullPointerException for a null argument before
                // compareTo is reached.
                comparable.getClass();
                comparable2.getClass();
                return comparable.compareTo(comparable2);
            default:
                Comparable comparable3 = (Comparable) obj;
                Comparable comparable4 = (Comparable) obj2;
                comparable3.getClass();
                comparable4.getClass();
                // Operands are swapped: comparing 3 with 5 returns 5.compareTo(3), a positive
                // value, so 5 sorts before 3.
                return comparable4.compareTo(comparable3);
        }
    }

    @Override
    public final Comparator reversed() {
        switch (this.kind) {
            case 0:
                return reverseOrder;
            default:
                return naturalOrder;
        }
    }

    @Override
    public Comparator thenComparing(Function function) {
        switch (this.kind) {
        }
        return Comparator$_CC.$default$thenComparing(this, function);
    }

    @Override
    public Comparator thenComparing(Function function, Comparator comparator) {
        switch (this.kind) {
        }
        return Comparator$_CC.$default$thenComparing(this, function, comparator);
    }

    @Override
    public Comparator thenComparing(Comparator comparator) {
        switch (this.kind) {
        }
        return Comparator$_CC.$default$thenComparing(this, comparator);
    }

    @Override
    public Comparator thenComparingDouble(ToDoubleFunction toDoubleFunction) {
        switch (this.kind) {
        }
        return Comparator$_CC.$default$thenComparingDouble(this, toDoubleFunction);
    }

    @Override
    public Comparator thenComparingInt(ToIntFunction toIntFunction) {
        switch (this.kind) {
        }
        return Comparator$_CC.$default$thenComparingInt(this, toIntFunction);
    }

    @Override
    public Comparator thenComparingLong(ToLongFunction toLongFunction) {
        switch (this.kind) {
        }
        return Comparator$_CC.$default$thenComparingLong(this, toLongFunction);
    }
}

/*
 * A property reference for Timestamp; get casts its argument to Timestamp and returns field a, and
 * SECONDS is the shared instance.
 */
package unnamed;

import com.google.firebase.Timestamp;

public final class TimestampSecondsField extends PropertyRef {
    public static final TimestampSecondsField SECONDS = new TimestampSecondsField(Timestamp.class, "seconds", "getSeconds()J");

    @Override
    public final Object get(Object o) {
        return ((Timestamp) o).a;
    }

    public TimestampSecondsField(Class cls, String str, String str2) {
        super(cls, str, str2);
    }
}

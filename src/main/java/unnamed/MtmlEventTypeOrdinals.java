/*
 * A static initializer fills an array indexed by MtmlEventType ordinal with case numbers;
 * constants not listed stay 0.
 */
package unnamed;

// Switch lookup table mapping MtmlEventType ordinals to case numbers.
public abstract class MtmlEventTypeOrdinals {
    public static final int[] $SwitchMap$unnamed$MtmlEventType;

    static {
        int[] iArr = new int[MtmlEventType.values().length];
        // NoSuchFieldError is caught so a missing constant leaves its slot 0 instead of failing
        // class initialization.
        try {
            iArr[MtmlEventType.MTML_INTEGRITY_DETECT.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[MtmlEventType.MTML_APP_EVENT_PREDICTION.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$unnamed$MtmlEventType = iArr;
    }
}

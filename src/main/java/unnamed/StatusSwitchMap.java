/*
 * Table for switching on TargetChangeType, indexed by each constant's ordinal. It maps NoChange,
 * Added, Removed, Current and Reset to case numbers 1 to 5. Each NoSuchFieldError is swallowed, so
 * a missing constant leaves its slot at 0 instead of failing class initialization.
 */
package unnamed;

public abstract class StatusSwitchMap {
    /**
     * Sized to the enum's constant count when the class loads; slots for unlisted constants stay
     * 0.
     */
    public static final int[] $SwitchMap$unnamed$TargetChangeType = new int[TargetChangeType.values().length];

    static {
        try {
            $SwitchMap$unnamed$TargetChangeType[TargetChangeType.NoChange.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$TargetChangeType[TargetChangeType.Added.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$TargetChangeType[TargetChangeType.Removed.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$TargetChangeType[TargetChangeType.Current.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$TargetChangeType[TargetChangeType.Reset.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
    }
}

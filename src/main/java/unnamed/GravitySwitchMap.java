/*
 * Maps each GravityMode ordinal to case number 1, 2 or 3, filled once on first use of the class.
 */
package unnamed;

public abstract class GravitySwitchMap {
    public static final int[] $SwitchMap$unnamed$GravityMode = new int[GravityMode.values().length];

    static {
        // A constant missing at run time leaves its slot at 0 rather than failing the whole table.
        try {
            $SwitchMap$unnamed$GravityMode[GravityMode.START.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$unnamed$GravityMode[GravityMode.END.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            $SwitchMap$unnamed$GravityMode[GravityMode.CENTER.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
    }
}

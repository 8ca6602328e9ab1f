package unnamed;

public abstract class ConditionSwitchMap {
    public static final int[] $SwitchMap$unnamed$Condition;

    static {
        // maps Condition ordinals to the case labels of switches over Condition
        int[] values = new int[Condition.values().length];
        // If Condition has no NONE at run time, its slot stays 0, which switches read as their
        // default case.
        try {
            values[Condition.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$Condition = values;
    }
}

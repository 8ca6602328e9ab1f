/*
 * Maps protobuf wire field types to small switch indexes: MESSAGE to 1, ENUM to 2 and GROUP to 3,
 * while every other type keeps the array default of 0.
 */
package unnamed;

public abstract class WireFormatSwitchMap {
    static final int[] $SwitchMap$com$google$protobuf$WireFormat$FieldType = new int[WireFormat.FieldType.values().length];

    static {
        // Each assignment has its own try, so a constant missing from WireFormat.FieldType at run
        // time only leaves that slot at 0 and does not stop the rest.
        try {
            $SwitchMap$com$google$protobuf$WireFormat$FieldType[WireFormat.FieldType.MESSAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$WireFormat$FieldType[WireFormat.FieldType.ENUM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$WireFormat$FieldType[WireFormat.FieldType.GROUP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}

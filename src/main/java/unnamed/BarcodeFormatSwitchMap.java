/*
 * Builds a lookup table that turns each BarcodeType constant into a fixed case number from 1 to
 * 13, indexed by the constant's ordinal, so a switch can branch on stable numbers even if the
 * enum's declaration order changes. The table is filled once, in the static initializer, when the
 * class is first used.
 */
package unnamed;

public abstract class BarcodeFormatSwitchMap {
    /**
     * Sized to the current number of constants; any constant not assigned below keeps the default
     * 0, which matches no numbered case.
     */
    public static final int[] $SwitchMap$unnamed$BarcodeType = new int[BarcodeType.values().length];

    static {
        // Each assignment is wrapped on its own so that a constant missing from the enum at run
        // time skips only its own slot instead of failing the whole table.
        try {
            $SwitchMap$unnamed$BarcodeType[BarcodeType.EAN_8.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$unnamed$BarcodeType[BarcodeType.UPC_E.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            $SwitchMap$unnamed$BarcodeType[BarcodeType.EAN_13.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            $SwitchMap$unnamed$BarcodeType[BarcodeType.UPC_A.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            $SwitchMap$unnamed$BarcodeType[BarcodeType.QR_CODE.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            $SwitchMap$unnamed$BarcodeType[BarcodeType.CODE_39.ordinal()] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            $SwitchMap$unnamed$BarcodeType[BarcodeType.CODE_93.ordinal()] = 7;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            $SwitchMap$unnamed$BarcodeType[BarcodeType.CODE_128.ordinal()] = 8;
        } catch (NoSuchFieldError unused8) {
        }
        try {
            $SwitchMap$unnamed$BarcodeType[BarcodeType.ITF.ordinal()] = 9;
        } catch (NoSuchFieldError unused9) {
        }
        try {
            $SwitchMap$unnamed$BarcodeType[BarcodeType.PDF_417.ordinal()] = 10;
        } catch (NoSuchFieldError unused10) {
        }
        try {
            $SwitchMap$unnamed$BarcodeType[BarcodeType.CODABAR.ordinal()] = 11;
        } catch (NoSuchFieldError unused11) {
        }
        try {
            $SwitchMap$unnamed$BarcodeType[BarcodeType.DATA_MATRIX.ordinal()] = 12;
        } catch (NoSuchFieldError unused12) {
        }
        try {
            $SwitchMap$unnamed$BarcodeType[BarcodeType.AZTEC.ordinal()] = 13;
        } catch (NoSuchFieldError unused13) {
        }
    }
}

/*
 * Pairs a message with a kind that no branch of construct() tells apart, so every construct() call
 * fails with the same exception. c(boolean) instead treats the message as serialized report data
 * and hands complete data to ReportStorage.
 */
package unnamed;

// construct() 总是抛出携带 message 的 ObjectCreationException；
// c(true) 时把 message 解析为报告数据，数据完整则保存。
public final class ErrorThrower implements ObjectFactory, com.facebook.internal.o {
    public final int kind;
    public final String message;

    /**
     * Any exception from parsing or writing is swallowed, so a malformed message is dropped
     * without trace. A false flag does nothing.
     */
    @Override
    public void c(boolean z) {
        String str = message;
        if (z) {
            try {
                ReportData reportData = new ReportData(str);
                if (reportData.reason != null && reportData.details != null) {
                    ReportStorage.write(reportData.fileName, reportData.toString());
                }
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public Object construct() {
        // Every branch, including default, throws the same exception type with the same message,
        // so kind never changes the outcome and no value is ever returned.
        int i = this.kind;
        String str = this.message;
        switch (i) {
            case 0:
                throw new ObjectCreationException(str);
            case 1:
                throw new ObjectCreationException(str);
            case 2:
                throw new ObjectCreationException(str);
            case 3:
                throw new ObjectCreationException(str);
            case 4:
                throw new ObjectCreationException(str);
            default:
                throw new ObjectCreationException(str);
        }
    }

    public ErrorThrower(String str, int i) {
        this.kind = i;
        this.message = str;
    }
}

/*
 * Field value whose description identifies it as the server timestamp marker.
 */
package unnamed;

public final class ServerTimestampValue extends FieldValue {
    @Override
    public final String describe() {
        return "FieldValue.serverTimestamp";
    }
}

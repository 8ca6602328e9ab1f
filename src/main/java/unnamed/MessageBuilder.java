/*
 * Protobuf-lite builder that sets the message string field on the message under construction.
 */
package unnamed;

public final class MessageBuilder extends GeneratedMessageLite.Builder implements MessageOrBuilder {
    public MessageBuilder(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }

    public final void setMessage(String value) {
        // copyOnWrite runs first so the builder owns its own instance before the field is written.
        copyOnWrite();
        MessageFields.setMessageField((MessageFields) this.instance, value);
    }
}

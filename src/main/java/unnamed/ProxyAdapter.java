/*
 * Builder over a GeneratedMessageLite that adds nothing beyond the base builder and
 * MessageOrBuilder.
 */
package unnamed;

public final class ProxyAdapter extends GeneratedMessageLite.Builder
        implements MessageOrBuilder {

    public ProxyAdapter(GeneratedMessageLite generatedMessageLite) {
        super(generatedMessageLite);
    }

}

/*
 * Returns the shared ObjectSerializer.INSTANCE as its ModelSerializer on every call.
 */
package unnamed;

public final class SerializerProvider {
    public final ModelSerializer serializer() {
        return ObjectSerializer.INSTANCE;
    }
}

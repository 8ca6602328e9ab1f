/*
 * Serializes a JsonObject as a map of string keys to JSON elements. Both directions delegate to a
 * MapSerializer that is built on each call, and the descriptor is the shared JsonObjectDescriptor.
 * The decoder or encoder is passed to an Actions check before it is used.
 */
package unnamed;

import java.util.Map;

public final class ObjectSerializer implements KSerializer {
    public static final ObjectSerializer INSTANCE = new ObjectSerializer();
    public static final JsonObjectDescriptor descriptor = JsonObjectDescriptor.INSTANCE;

    @Override
    public final Object deserialize(Decoder2 decoder) {
        Actions.verifyDecoder(decoder);
        // The decoded map is wrapped in a new JsonObject.
        return new JsonObject((Map) new MapSerializer(StringSerializer.INSTANCE, JsonElementSerializer.INSTANCE, 1).deserialize(decoder));
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        JsonObject value = (JsonObject) obj;
        Actions.verifyEncoder(encoder);
        // The JsonObject is handed to the map serializer directly, as its map.
        new MapSerializer(StringSerializer.INSTANCE, JsonElementSerializer.INSTANCE, 1).serialize(encoder, value);
    }
}

/*
 * Serializes unsigned shorts as their raw 16-bit short through an inline descriptor wrapping the
 * short serializer. Values above 32767 are written as negative shorts, so 40000 goes out as
 * -25536, and the same bits are wrapped back into a UShort on decode.
 */
package unnamed;

public final class UShortSerializer implements KSerializer {
    public static final UShortSerializer INSTANCE = new UShortSerializer();
    public static final InlineClassDescriptor DESCRIPTOR = LoadBalancerHelper.inlinePrimitiveDescriptor(ShortSerializer.INSTANCE, "kotlin.UShort");

    @Override
    public final Object deserialize(Decoder2 decoder) {
        return new UShort(decoder.decodeInline(DESCRIPTOR).decodeShort());
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        short s = ((UShort) obj).data;
        encoder.encodeInline(DESCRIPTOR).encodeShort(s);
    }
}

/*
 * Immutable event carrying a required payload and priority plus optional product data.
 * Construction rejects a null payload or priority, and equals, hashCode and toString treat
 * productData as the only field that may be null.
 */
package unnamed;

public final class TransportEvent {
    public final Object payload;
    public final Priority priority;
    public final ProductData productData;

    public TransportEvent(Object payload, Priority priority, ProductData productData) {
        // A null payload or priority is reported through the appevents helper. If the helper
        // returns, throw null raises a NullPointerException, so no instance is ever built with
        // either one missing.
        if (payload == null) {
            com.facebook.appevents.m.q("Null payload");
            throw null;
        }
        this.payload = payload;
        if (priority == null) {
            com.facebook.appevents.m.q("Null priority");
            throw null;
        }
        this.priority = priority;
        // productData may be null.
        this.productData = productData;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof TransportEvent) {
            TransportEvent transportEvent = (TransportEvent) obj;
            if (this.payload.equals(transportEvent.payload) && this.priority.equals(transportEvent.priority)) {
                ProductData otherProductData = transportEvent.productData;
                ProductData ownProductData = this.productData;
                // Two null productData values count as equal; a null and a non-null value do not.
                if (ownProductData == null ? otherProductData == null : ownProductData.equals(otherProductData)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Uses the same 1000003 multiply-and-XOR scheme over the fields in equals order, with a
        // null productData contributing 0.
        int hashCode = ((1000003 * 1000003 ^ this.payload.hashCode()) * 1000003 ^ this.priority.hashCode()) * 1000003;
        ProductData productData = this.productData;
        return ((productData == null ? 0 : productData.hashCode()) ^ hashCode) * 1000003;
    }

    @Override // java.lang.Object
    public final String toString() {
        // code and eventContext are always printed as the literal text null.
        return "Event{code=null, payload=" + this.payload + ", priority=" + this.priority + ", productData=" + this.productData + ", eventContext=null}";
    }
}

/*
 * Immutable event holding a required payload, a priority and an optional product-data value, with
 * value-based equality and hashing over all three. A null payload is rejected at construction;
 * product data may be null and is compared null-safely. Equal events always produce equal hashes
 * because both methods read the same three fields.
 */
package app.event;

import com.google.android.datatransport.Priority;

public final class TransportEvent {
    public final Object payload;
    public final Priority priority;
    public final ProductData productData;

    public TransportEvent(Object payload, Priority priority, ProductData productData) {
        if (payload == null) {
            throw new NullPointerException("Null payload");
        }
        this.payload = payload;
        this.priority = priority;
        this.productData = productData;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof TransportEvent) {
            TransportEvent transportEvent = (TransportEvent) obj;
            ProductData productData = transportEvent.productData;
            // Events match only when payloads and priorities are equal and the product data is
            // either null on both sides or equal.
            if (!this.payload.equals(transportEvent.payload) || !this.priority.equals(transportEvent.priority) || (this.productData == null ? productData != null : !this.productData.equals(productData))) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in by multiplying the running value by 1000003 and XOR-ing in its
        // hash, with null product data contributing 0; the result is multiplied once more.
        int hashCode = ((((1000003 * 1000003) ^ this.payload.hashCode()) * 1000003 ^ this.priority.hashCode()) * 1000003) ^ (this.productData == null ? 0 : this.productData.hashCode());
        return hashCode * 1000003;
    }

    @Override
    public final String toString() {
        // The code and event-context parts are the fixed text "null", not values read from fields.
        return "Event{code=null, payload=" + this.payload + ", priority=" + this.priority + ", productData=" + this.productData + ", eventContext=null}";
    }
}

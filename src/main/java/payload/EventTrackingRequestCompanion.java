/*
 * serializer() returns the shared EventTrackingRequestSerializer.INSTANCE on each call.
 */
package payload;

import ph.b_2;

public final class EventTrackingRequestCompanion {
    public final b_2 serializer() {
        return EventTrackingRequestSerializer.INSTANCE;
    }
}

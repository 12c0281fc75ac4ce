/*
 * serializer() returns the shared EventTrackingResponseSerializer.INSTANCE on each call.
 */
package payload;

import ph.b_2;

public final class EventTrackingResponseCompanion {
    public final b_2 serializer() {
        return EventTrackingResponseSerializer.INSTANCE;
    }
}

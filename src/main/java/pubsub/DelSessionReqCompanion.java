/*
 * serializer() returns the shared DelSessionReqSerializer.INSTANCE on each call.
 */
package pubsub;

import ph.b_2;

public final class DelSessionReqCompanion {
    public final b_2 serializer() {
        return DelSessionReqSerializer.INSTANCE;
    }
}

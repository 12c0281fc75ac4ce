/*
 * serializer() returns the shared DelSessionRspSerializer.INSTANCE on each call.
 */
package pubsub;

import ph.b_2;

public final class DelSessionRspCompanion {
    public final b_2 serializer() {
        return DelSessionRspSerializer.INSTANCE;
    }
}

/*
 * serializer() returns the shared SessionListRspSerializer.INSTANCE on each call.
 */
package pubsub;

import ph.b_2;

public final class SessionListRspCompanion {
    public final b_2 serializer() {
        return SessionListRspSerializer.INSTANCE;
    }
}

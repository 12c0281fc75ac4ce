/*
 * serializer() returns the shared CreateSessionRspSerializer.INSTANCE on each call.
 */
package pubsub;

import ph.b_2;

public final class CreateSessionRspCompanion {
    public final b_2 serializer() {
        return CreateSessionRspSerializer.INSTANCE;
    }
}

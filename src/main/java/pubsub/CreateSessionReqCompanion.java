/*
 * serializer() returns the shared CreateSessionReqSerializer.INSTANCE on each call.
 */
package pubsub;

import ph.b_2;

public final class CreateSessionReqCompanion {
    public final b_2 serializer() {
        return CreateSessionReqSerializer.INSTANCE;
    }
}

/*
 * serializer() returns the shared InspirationRspSerializer.INSTANCE on each call.
 */
package pubsub;

import ph.b_2;

public final class InspirationRspCompanion {
    public final b_2 serializer() {
        return InspirationRspSerializer.INSTANCE;
    }
}

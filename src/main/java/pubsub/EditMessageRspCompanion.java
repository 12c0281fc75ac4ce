/*
 * serializer() returns the shared EditMessageRspSerializer.INSTANCE on each call.
 */
package pubsub;

import ph.b_2;

public final class EditMessageRspCompanion {
    public final b_2 serializer() {
        return EditMessageRspSerializer.INSTANCE;
    }
}

/*
 * serializer() returns the shared EditMessageReqSerializer.INSTANCE on each call.
 */
package pubsub;

import ph.b_2;

public final class EditMessageReqCompanion {
    public final b_2 serializer() {
        return EditMessageReqSerializer.INSTANCE;
    }
}

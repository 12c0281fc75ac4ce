/*
 * serializer() returns the KSerializer held in ChatReadRspSerializer.instance.
 */
package pubsub;

import kotlinx.serialization.KSerializer;

public final class ChatReadRspCompanion {
    public final KSerializer serializer() {
        return ChatReadRspSerializer.instance;
    }
}

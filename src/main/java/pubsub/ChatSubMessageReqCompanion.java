/*
 * serializer() returns the KSerializer held in ChatSubMessageReqSerializer.instance.
 */
package pubsub;

import kotlinx.serialization.KSerializer;

public final class ChatSubMessageReqCompanion {
    public final KSerializer serializer() {
        return ChatSubMessageReqSerializer.instance;
    }
}

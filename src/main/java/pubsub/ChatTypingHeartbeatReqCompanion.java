/*
 * serializer() returns the KSerializer held in ChatTypingHeartbeatReqSerializer.instance.
 */
package pubsub;

import kotlinx.serialization.KSerializer;

public final class ChatTypingHeartbeatReqCompanion {
    public final KSerializer serializer() {
        return ChatTypingHeartbeatReqSerializer.instance;
    }
}

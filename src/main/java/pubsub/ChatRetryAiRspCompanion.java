/*
 * serializer() returns the KSerializer held in ChatRetryAiRspSerializer.instance.
 */
package pubsub;

import kotlinx.serialization.KSerializer;

public final class ChatRetryAiRspCompanion {
    public final KSerializer serializer() {
        return ChatRetryAiRspSerializer.instance;
    }
}

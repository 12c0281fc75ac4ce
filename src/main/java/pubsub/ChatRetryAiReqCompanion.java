/*
 * serializer() returns the KSerializer held in ChatRetryAiReqSerializer.instance.
 */
package pubsub;

import kotlinx.serialization.KSerializer;

public final class ChatRetryAiReqCompanion {
    public final KSerializer serializer() {
        return ChatRetryAiReqSerializer.instance;
    }
}

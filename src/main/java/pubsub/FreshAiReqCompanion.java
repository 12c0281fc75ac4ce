/*
 * serializer() returns the KSerializer held in FreshAiReqSerializer.instance.
 */
package pubsub;

import kotlinx.serialization.KSerializer;

public final class FreshAiReqCompanion {
    public final KSerializer serializer() {
        return FreshAiReqSerializer.instance;
    }
}

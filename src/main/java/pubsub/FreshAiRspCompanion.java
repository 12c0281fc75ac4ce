/*
 * serializer() returns the KSerializer held in FreshAiRspSerializer.instance.
 */
package pubsub;

import kotlinx.serialization.KSerializer;

public final class FreshAiRspCompanion {
    public final KSerializer serializer() {
        return FreshAiRspSerializer.instance;
    }
}

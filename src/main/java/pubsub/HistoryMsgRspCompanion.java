/*
 * serializer() returns the KSerializer held in HistoryMsgRspSerializer.instance.
 */
package pubsub;

import kotlinx.serialization.KSerializer;

public final class HistoryMsgRspCompanion {
    public final KSerializer serializer() {
        return HistoryMsgRspSerializer.instance;
    }
}

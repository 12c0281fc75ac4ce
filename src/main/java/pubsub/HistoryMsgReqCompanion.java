/*
 * serializer() returns the KSerializer held in HistoryMsgReqSerializer.instance.
 */
package pubsub;

import kotlinx.serialization.KSerializer;

public final class HistoryMsgReqCompanion {
    public final KSerializer serializer() {
        return HistoryMsgReqSerializer.instance;
    }
}

/*
 * Listener for stream subscription outcomes, the streaming status and acknowledgement value of
 * each message, and standalone integer codes.
 */
package callback2;

import com.obratec.pubsubsdk.model.ChannelMessage;
import com.obratec.pubsubsdk.stream.StreamingStatus;

public interface StreamCallback {
    void onSubscribed(String streamId, int status, boolean success);
    void onStreamStatus(ChannelMessage msg, StreamingStatus status);
    void onMessageAck(ChannelMessage msg, long ack);
    void onCode(int code);
}

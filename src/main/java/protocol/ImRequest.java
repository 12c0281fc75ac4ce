/*
 * Plain mutable holder with public fields. The two-argument constructor fills only the name and
 * the body, leaving headers null and requestId and type at zero until the caller sets them.
 */
package protocol;

import java.util.Map;

/**
 * One message of the long connection as the pubsub layer sees it: the message name (the Wire
 * class name of the body, or a business message name), the frame type, the request id, the
 * header map (topic, channel, compressType, streamStatus, ...) and the body bytes.
 */
public class ImRequest {
    public String messageName;
    public byte[] contentData;
    public Map<String, byte[]> headers;
    public long requestId;
    public int type;

    public ImRequest() {
    }

    public ImRequest(String messageName, byte[] contentData) {
        this.messageName = messageName;
        this.contentData = contentData;
    }
}

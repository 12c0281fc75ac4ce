/*
 * Plain holder that ImRequestSender.send fills and that then passes through RequestManager and
 * MessageSender. Its fields are public and unsynchronized, so it is filled in completely before it
 * is queued.
 */
package app.im.message;

import java.util.Map;

/**
 * One message queued for the writer: frame type (2 ping, 3 pong reply, else a request), the
 * request id the reply will carry, the message name, whether it is the join (login) message, the
 * reply timeout (ms), and the head map and body of the frame.
 */
public final class RequestData {
    public int type;
    public long uniqueId;
    public String messageName;
    public boolean isJoinMsg;
    public long timeout;
    public Map<String, byte[]> headers;
    public byte[] contentData;
}

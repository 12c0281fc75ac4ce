package app.im.callback;

import protocol.IMProtocolFrame;

/** Optional watcher of a sender's traffic, told on the main thread. */
public interface MessageCallback {
    /** A reply to a sent request (or a heartbeat answer) arrived. */
    void onSendResponse(IMProtocolFrame frame);

    /** A pushed message arrived. */
    void onReceive(IMProtocolFrame frame);
}

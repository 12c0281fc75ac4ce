/*
 * Runnable that hands one frame to the MessageCallback held in an ImConfig: kind 1 calls
 * onSendResponse, and any other kind calls onReceive.
 */
package app.im.task;

import app.im.callback.MessageCallback;
import app.im.config.ImConfig;

import protocol.IMProtocolFrame;

/** Tells a sender's message callback of a frame: kind 1 a reply, 0 a push. */
public final class MessageStatusTask implements Runnable {
    public final ImConfig config;
    public final IMProtocolFrame frame;
    public final int kind;

    public MessageStatusTask(ImConfig config, IMProtocolFrame frame, int kind) {
        this.config = config;
        this.frame = frame;
        this.kind = kind;
    }

    @Override
    public void run() {
        MessageCallback callback = (MessageCallback) config.callback;
        // If the config has no callback, the frame is dropped.
        if (callback == null) {
            return;
        }
        if (kind == 1) {
            callback.onSendResponse(frame);
        } else {
            callback.onReceive(frame);
        }
    }
}

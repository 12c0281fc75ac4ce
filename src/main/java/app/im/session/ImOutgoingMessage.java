/*
 * Pairs a RequestData with the ImSendCallback that is told of its write; both are fixed at
 * construction.
 */
package app.im.session;

import app.im.message.RequestData;

/** An entry of the writer's send queue: the message and whom to tell whether it was written. */
public final class ImOutgoingMessage {
    public final RequestData request;
    public final ImSendCallback callback;

    public ImOutgoingMessage(RequestData request, ImSendCallback callback) {
        this.request = request;
        this.callback = callback;
    }
}

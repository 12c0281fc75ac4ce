/*
 * Callback interface to which ImCallbackHandler forwards a request's reply, an error code with its
 * message text, and send failures.
 */
package app.im.callback;

import protocol.ImRequest;

/**
 * Outcome of one request sent on the long connection: the reply, a local error (not sent, not
 * connected, ...) or no reply within the request's timeout.
 */
public interface ImResponseCallback {
    void onMessageReceived(ImRequest response);

    void onError(int code, String message);

    void onSendFailed(String message);
}

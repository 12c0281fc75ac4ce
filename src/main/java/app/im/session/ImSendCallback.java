/*
 * Reports the write of a queued message: success, or a code with a message.
 */
package app.im.session;

/** Result of writing one queued message to the socket. */
public interface ImSendCallback {
    void onSuccess();

    void onFail(int code, String message);
}

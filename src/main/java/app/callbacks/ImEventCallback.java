/*
 * Callback that reports events to outside code: a message delivered as a ServerAddress, errors
 * with an int code, plain notices, and int results with text.
 */
package app.callbacks;

import app.im.session.ServerAddress;

// 用于对外发射事件回调
public interface ImEventCallback {
    void onMessage(ServerAddress message);

    void onError(int errorCode, String message);

    void onNotice(String message);

    void onResult(int result, String message);
}

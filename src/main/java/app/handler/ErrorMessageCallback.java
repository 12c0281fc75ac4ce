/*
 * Handler callback that throws the result of ComposeHelpers.castError(message.obj) for messages
 * whose what is 0 or 1; other codes return false and are left to the Handler.
 */
package app.handler;

import XMC.Base.Interface.ComposeHelpers;

import android.os.Handler;
import android.os.Message;

public final class ErrorMessageCallback implements Handler.Callback {
    @Override
    public final boolean handleMessage(Message message) {
        if (message.what == 0) {
            throw ComposeHelpers.castError(message.obj);
        } else if (message.what == 1) {
            throw ComposeHelpers.castError(message.obj);
        }
        return false; // 不拦截，继续分发给别的回调
    }
}

/*
 * Reports the outcome of answering the server's heartbeat ping: success is only logged, and a
 * failure leads to a main-thread connection-state notice only for code 10010.
 */
package app.im.heartbeat;

import app.im.session.ImSendCallback;
import app.logging.ImLogger;
import lifecycle.Threads;

/** Outcome of answering the server's heartbeat ping. */
public final class HeartBeatReplyCallback implements ImSendCallback {
    public final HeartBeatModule module;

    public HeartBeatReplyCallback(HeartBeatModule module) {
        this.module = module;
    }

    @Override
    public void onSuccess() {
        // Unlike ImCallbackHandler.onSuccess, this success leaves the module's timeout task
        // unchanged.
        ImLogger.logSend(module.logTag, "Send Response After Get HB PushMsg.");
    }

    @Override
    public void onFail(int errCode, String errMsg) {
        // Only code 10010 notifies the connection state, on the main thread.
        if (errCode == 10010) {
            Threads.runOnMain(new ConnStateNotifyTask(module, true, errCode, errMsg));
        }
    }
}

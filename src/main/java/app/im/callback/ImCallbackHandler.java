/*
 * Adapts three callback roles onto one object whose target type decides which methods may be
 * called: the connect-callback methods (onNotice, onMessage, onResult) cast target to ImTask and
 * reach its ConnectionManager, and the heartbeat methods (onSuccess, onFail) cast it to
 * HeartBeatCheckTask and reach its HeartBeatModule. The response methods (onMessageReceived,
 * onSendFailed) cast it to ImResponseCallback and forward to it. Only onError branches on type.
 * Calling a method from a role the target does not match fails with a ClassCastException. The
 * heartbeat methods share the module's timeoutTask and inChecking flag with HeartBeatHandler.
 */
package app.im.callback;

import com.obratec.ting.android.im.core.constants.IMConnectionStatus;
import com.obratec.ting.android.im.core.utils.output.IMCoreOutputUtil;
import com.obratec.ting.android.xmutil.app.AppHelper;
import com.obratec.pubsubsdk.CallbackDispatcher;

import app.callbacks.ImEventCallback;
import app.im.session.ServerAddress;
import app.im.session.ImSendCallback;
import app.im.task.CallbackTask;
import app.im.task.ImTask;
import connection2.ConnectionManager;
import app.im.heartbeat.ConnStateNotifyTask;
import app.im.heartbeat.HeartBeatCheckTask;
import app.im.heartbeat.HeartBeatModule;
import lifecycle.Threads;
import app.logging.ImLogger;
import protocol.ImRequest;

/**
 * The IM core's callback adapter (the IM roles of the merged crop/CallbackHandler); type chooses the
 * role: 7 the reconnect's connect callback (target an ImTask of a ConnectionManager), 9 the
 * heartbeat send callback (target a HeartBeatCheckTask), 11 a request's response callback
 * (target the caller's ImResponseCallback).
 */
public final class ImCallbackHandler implements ImEventCallback, ImSendCallback, ImResponseCallback {
    /**
     * Fixed at construction and read only by onError; target stays public and mutable, so
     * reassigning it changes which object every later call reaches.
     */
    public final int type;
    public Object target;

    public ImCallbackHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onSuccess() {
        // A successful heartbeat send leaves inChecking untouched; only onFail and
        // HeartBeatHandler clear it.
        HeartBeatModule heartBeatModule = ((HeartBeatCheckTask) this.target).module;
        ImLogger.info(heartBeatModule.logTag, "Send Heart Check Msg Success!");
        // Cancelling and then rescheduling pushes the timeout back 5000ms after each successful
        // check.
        Threads.cancelTask(heartBeatModule.timeoutTask);
        // The field is read again after the cancel, and the reschedule is skipped when the module
        // holds no timeout task.
        HeartBeatCheckTask timeoutTask = heartBeatModule.timeoutTask;
        if (timeoutTask != null) {
            AppHelper.runOnOnWorkThreadDelayed(timeoutTask, 5000L);
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        // Every type other than 7 forwards to the target, and the incoming message is dropped in
        // favour of the text IMCoreOutputUtil gives for the same code.
        switch (this.type) {
            case 7:
                // Type 7 only logs; the incoming code and message are not forwarded.
                ImLogger.logLogin(((ConnectionManager) ((ImTask) this.target).b).logTag, "onGetLocalError Fail!", false);
                return;
            default:
                ((ImResponseCallback) this.target).onError(errorCode, IMCoreOutputUtil.getErrorMessage(errorCode));
                return;
        }
    }

    @Override
    public void onMessageReceived(ImRequest imRequest) {
        ((ImResponseCallback) this.target).onMessageReceived(imRequest);
    }

    @Override
    public void onNotice(String message) {
        // The caller's message is appended directly after the fixed prefix, with no separator.
        ImLogger.logLogin(((ConnectionManager) ((ImTask) this.target).b).logTag, "onGetLinkTimeOut Fail!".concat(message), false);
    }

    @Override
    public void onMessage(ServerAddress chatMessage) {
        // A successful connect reaches the ConnectionManager through the ImTask field b.
        ConnectionManager connectionManager = (ConnectionManager) ((ImTask) this.target).b;
        CallbackDispatcher callbackDispatcher = connectionManager.pubSubClient;
        if (callbackDispatcher != null) {
            // With a pub-sub dispatcher present, handling is deferred to CallbackTask code 20;
            // otherwise the status becomes CONNECTED at once.
            callbackDispatcher.joinProcess(new CallbackTask(this, 20));
        } else {
            connectionManager.setConnectionStatus(IMConnectionStatus.CONNECTED);
        }
    }

    @Override
    public void onSendFailed(String message) {
        ((ImResponseCallback) this.target).onSendFailed(IMCoreOutputUtil.getErrorMessage(10014));
    }

    @Override
    public void onResult(int errorCode, String message) {
        // The connect's remote failure is only logged; neither code nor message reaches another
        // callback.
        ImLogger.logLogin(((ConnectionManager) ((ImTask) this.target).b).logTag, "onGetRemoteFail Fail!", false);
    }

    @Override
    public void onFail(int errorCode, String message) {
        HeartBeatModule heartBeatModule = ((HeartBeatCheckTask) this.target).module;
        ImLogger.info(heartBeatModule.logTag, "SendHeartCheckMsg Fail ! ErrCode=" + errorCode + ", ErrMsg:" + message);
        // Cleared before the error codes are examined, so a new check can start whatever code
        // arrives.
        heartBeatModule.inChecking.set(false);
        // For code 10001 the failure is logged as an exception and the method returns without
        // notifying the connection state.
        if (errorCode == 10001) {
            ImLogger.logException(null, heartBeatModule.logTag, "c".concat("SendHeartCheckMsg IM_system init faile!"));
            return;
        }
        if (errorCode == 10010) {
            // Only 10010 notifies the connection state, and it does so on the main thread; other
            // codes are just logged.
            Threads.runOnMain(new ConnStateNotifyTask(heartBeatModule, true, errorCode, message));
        } else if (errorCode == 10020) {
            // Code 10020 is logged a second time with the same text; any code other than 10001,
            // 10010 and 10020 gets only the first log line.
            ImLogger.info(heartBeatModule.logTag, "SendHeartCheckMsg Fail! ErrCode=" + errorCode + ", ErrMsg:" + message);
        }
    }
}

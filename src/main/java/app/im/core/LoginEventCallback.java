/*
 * Sits between a login's socket connect and the caller's callback. Only onMessage does work of its
 * own: it hands an OperationCallback to joinRunner, and both join outcomes hop to the main thread,
 * update connector.connectTask and then notify the caller. The other three events pass straight
 * through on whatever thread reports them.
 */
package app.im.core;

import app.callbacks.ImEventCallback;
import app.callbacks.OperationCallback;
import app.im.session.ServerAddress;

import com.obratec.pubsubsdk.CallbackDispatcher;
import com.obratec.ting.android.im.core.constants.IMConnectionStatus;

import im.connection.ImConnectionManager;

import lifecycle.Threads;

/**
 * The login's connect callback: once the socket passed ping/pong, runs the join (UserLoginReq);
 * joined -> CONNECTED and the caller gets onMessage, refused -> IM_IDLE and onResult.
 * Connect failures go to the caller unchanged.
 */
public final class LoginEventCallback implements ImEventCallback {
    public final ImConnectionManager connector;
    public final CallbackDispatcher joinRunner;
    public final ImEventCallback callback;

    public LoginEventCallback(ImConnectionManager connector, CallbackDispatcher joinRunner, ImEventCallback callback) {
        this.connector = connector;
        this.joinRunner = joinRunner;
        this.callback = callback;
    }

    @Override
    public void onMessage(ServerAddress address) {
        // The join starts only after the connect succeeded, and its outcome, not the connect,
        // decides what the caller is told.
        joinRunner.joinProcess(new OperationCallback() {
            @Override
            public void onSuccess() {
                Threads.runOnMain(() -> {
                    // The status is set before the caller is notified, so a caller that reads the
                    // status inside onMessage already sees CONNECTED.
                    connector.connectTask.setConnectionStatus(IMConnectionStatus.CONNECTED);
                    callback.onMessage(address);
                });
            }

            @Override
            public void onFail(int code, String message) {
                Threads.runOnMain(() -> {
                    // A refused join returns the task to IM_IDLE with the server's message and
                    // reaches the caller through onResult, not onError, so the caller can tell a
                    // refused join from a connect error.
                    connector.connectTask.setInputStream(IMConnectionStatus.IM_IDLE, message);
                    callback.onResult(code, message);
                });
            }
        });
    }

    @Override
    public void onError(int errorCode, String message) {
        // The error passes through on the reporting thread; unlike the join outcomes, it gets no
        // main-thread hop here.
        callback.onError(errorCode, message);
    }

    @Override
    public void onNotice(String message) {
        callback.onNotice(message);
    }

    @Override
    public void onResult(int result, String message) {
        callback.onResult(result, message);
    }
}

/*
 * Fans out connection diagnostics to registered listeners and gates outgoing requests on the
 * current session. Log entries go to every LogSink in logListeners, while error uploads and
 * connect traces go to the ConnectListener entries in messageListeners. Before a trace is
 * forwarded, it is filled in from the session's business code and name and then filtered by
 * process type and timing. sendMessage checks that a request sender exists and that the session is
 * not KICK_OUT before handing the request on. Status is read from the ImConnectionManager session
 * on each call, so it reads IM_IDLE until a session is assigned.
 */
package app.im.core;

import android.content.Context;
import android.text.TextUtils;

import app.im.callback.ImResponseCallback;
import app.im.message.ImRequestOptions;
import app.im.report.ConnectListener;
import protocol.ImRequest;
import app.im.sender.ImRequestSender;
import app.im.session.ConnectOptions;
import app.im.state.ConnectionState;
import app.im.trace.ConnectTrace;
import app.logging.LogSink;

import com.obratec.ting.android.im.core.constants.IMConnectionStatus;
import com.obratec.ting.android.im.core.model.errinfo.IMErrUploadInfo;
import com.obratec.ting.android.im.core.utils.output.IMCoreOutputUtil;

import app.im.callback.ImCallbackHandler;

import im.connection.ImConnectionManager;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ImPubSubConnection implements LogSink {

    public ConnectOptions messageDispatcher;
    // Forwards the log entry to every registered sink.
    @Override
    public void write(final String level, final String subsystem, final String message, final String payload, final Throwable error) {
        final CopyOnWriteArrayList<LogSink> observers = this.logListeners;
        if (!observers.isEmpty()) {
            for (final LogSink sink : observers) {
                sink.write(level, subsystem, message, payload, error);
            }
        }
    }
    public final CopyOnWriteArrayList statusListeners = new CopyOnWriteArrayList<>();
    public final String tag;
    public ImRequestSender requestSender;
    public volatile boolean stopped = false;
    public final CopyOnWriteArrayList logListeners = new CopyOnWriteArrayList<>();
    public ImConnectionManager session;
    public IMConnectionStatus connectionStatus = IMConnectionStatus.IM_IDLE;
    public final Context context;
    public final CopyOnWriteArrayList messageListeners = new CopyOnWriteArrayList<>();

    public ImPubSubConnection(final Context context) {
        tag = "IM_Pub_Sub_Connection";
        this.context = context;
    }

    /**
     * Calls onErrUpload on each entry of messageListeners, read as ConnectListener; the
     * copy-on-write list lets listeners register during iteration without a
     * ConcurrentModificationException.
     */
    public void notifyErrorInfo(IMErrUploadInfo upload) {
        CopyOnWriteArrayList<ConnectListener> listeners = messageListeners;
        if (!listeners.isEmpty()) {
            for (ConnectListener listener : listeners) {
                listener.onErrUpload(upload);
            }
        }
    }

    public void dispatchMessage(ConnectTrace tracker) {
        CopyOnWriteArrayList<ConnectListener> listeners = messageListeners;
        if (!listeners.isEmpty()) {
            // A trace without a positive bizCode or a bizName borrows both from the session's
            // state, but only when that state has a positive bizCode; otherwise it stays
            // incomplete and is dropped below.
            if (tracker.bizCode <= 0 || TextUtils.isEmpty(tracker.bizName)) {
                ConnectionState sessionInfo = null;
                ImConnectionManager currentSession = session;
                if (null != currentSession) {
                    sessionInfo = currentSession.statusInfo;
                }
                if (null != sessionInfo && sessionInfo.bizCode > 0) {
                    tracker.bizName = sessionInfo.bizName;
                    tracker.bizCode = sessionInfo.bizCode;
                }
            }

            int bizCode = tracker.bizCode;
            String opName = tracker.processName;

            // Traces still lacking a positive code or a name are never forwarded.
            if (bizCode > 0 && !TextUtils.isEmpty(tracker.bizName)) {
                if (!tracker.processTrace) {
                    // Without the process flag, only traces with a positive count are forwarded.
                    if (tracker.eventCount <= 0) {
                        return;
                    }
                } else {
                    // Connect and join traces pass only with a duration from 0 to 5500 ms
                    // inclusive: 5500 passes, while 5501 or -1 is dropped.
                    if (TextUtils.equals(opName, "process_connect")) {
                        long connectCost = tracker.connectDurationMs;
                        if (connectCost < 0 || connectCost > 5500) {
                            return;
                        }
                    } else if (TextUtils.equals(opName, "process_join")) {
                        long joinCost = tracker.joinDurationMs;
                        if (joinCost < 0 || joinCost > 5500) {
                            return;
                        }
                    } else if (TextUtils.equals(opName, "process_send")) {
                        if (TextUtils.isEmpty(tracker.messageKey)) {
                            return;
                        }
                        long joinCost = tracker.joinDurationMs;
                        if (joinCost < 0 || joinCost > 5500) {
                            return;
                        }
                    } else {
                        return;
                    }
                }

                for (ConnectListener listener : listeners) {
                    listener.onConnectTrace(tracker);
                }
            }
        }
    }

    /**
     * Fails fast through the callback with 10001 when there is no sender and with 10008 when the
     * session reports KICK_OUT; otherwise the callback is wrapped in an ImCallbackHandler with 11
     * before sending.
     */
    public void sendMessage(final ImRequest request, final ImRequestOptions requestOptions, final ImResponseCallback callback) {
        if (null == requestSender) {
            callback.onError(10001, IMCoreOutputUtil.getErrorMessage(10001));
            return;
        }
        final IMConnectionStatus connStatus = this.getConnectionStatus();
        if (connStatus == IMConnectionStatus.KICK_OUT) {
            callback.onError(10008, IMCoreOutputUtil.getErrorMessage(10008));
            return;
        }
        this.requestSender.send(request, requestOptions, new ImCallbackHandler(callback, 11));
    }
    /**
     * Reads the status from the session on each call and returns IM_IDLE while no session is set;
     * the connectionStatus field is not consulted here.
     */
    public IMConnectionStatus getConnectionStatus() {
        if (session == null) {
            return IMConnectionStatus.IM_IDLE;
        }
        final ConnectionState state = session.statusInfo;
        return state.status;
    }



}

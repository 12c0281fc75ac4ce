/*
 * Keeps the callbacks of requests that await a reply, keyed by requestId, and runs their timeouts
 * through timeoutMonitor, whose scheduler is this manager. add registers a request and starts its
 * timer; remove stops the timer and takes the callback. Whichever removal comes first owns the
 * callback. A status with a negative code can fail every waiting request at once.
 */
package app.im.sender;

import app.callbacks.ConnectionStatusListener;
import app.im.callback.ImResponseCallback;
import app.im.message.RequestData;
import app.im.session.ConnectOptions;

import com.obratec.ting.android.im.core.constants.IMConnectionStatus;
import com.obratec.ting.android.im.core.utils.output.IMCoreOutputUtil;

import messaging.SendTaskTimeoutMonitor;

import protocol.IMProtocolFrame;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Requests waiting for their reply, by requestId; timeoutMonitor runs each one's reply timeout and
 * reports it back through onTimeout.
 */
public final class RequestManager implements ConnectionStatusListener {
    /**
     * Static, so ids are unique across all managers in the process. It is seeded with the clock,
     * so the first new id is that millisecond value plus one.
     */
    private static final AtomicLong requestIds = new AtomicLong(System.currentTimeMillis());

    public ConcurrentHashMap<Long, ImResponseCallback> pendingRequests;
    public IMConnectionStatus status;
    public String connectionKey;
    public ListenerRegistry registry;
    public ConnectOptions options;
    public final SendTaskTimeoutMonitor timeoutMonitor = new SendTaskTimeoutMonitor();

    /**
     * Wires the monitor back to this manager before any request is added; pendingRequests itself
     * is assigned from outside.
     */
    public RequestManager() {
        timeoutMonitor.tag = "IMRequestManager";
        timeoutMonitor.pendingTasks = new ConcurrentHashMap();
        timeoutMonitor.scheduler = this;
    }

    /** The requestId of a new request: the one it carries (a stream resume names the streamed request's), else a new one. */
    public long nextRequestId(long presetId) {
        // A preset of zero means the request carries no id of its own.
        return presetId != 0 ? presetId : requestIds.incrementAndGet();
    }

    /** Registers a request under data.uniqueId and starts its reply timeout (data.timeout). */
    public void add(RequestData data, ImResponseCallback callback) {
        pendingRequests.put(data.uniqueId, callback);
        timeoutMonitor.startTimeoutMonitor(data);
    }

    /** The waiting request a reply frame answers, or null; its timeout is stopped. */
    public ImResponseCallback remove(IMProtocolFrame frame) {
        timeoutMonitor.stopTimeoutMonitor(frame);
        return pendingRequests.remove(frame.requestId);
    }

    /** No reply within the timeout: the request fails with 10014. */
    public void onTimeout(long requestId) {
        // The monitor's entry is dropped first. If a reply already took the callback, the lookup
        // yields null and nothing is reported.
        timeoutMonitor.pendingTasks.remove(requestId);
        ImResponseCallback callback = pendingRequests.remove(requestId);
        if (callback != null) {
            // A timeout reports through onSendFailed, not through onError.
            callback.onSendFailed(IMCoreOutputUtil.getErrorMessage(10014));
        }
    }

    /**
     * With options.isSendFailWhenDisconnect, requests still waiting when the connection is lost fail
     * at once with 10015; otherwise they fail by their timeout.
     */
    @Override
    public void onConnectionChanged(IMConnectionStatus newStatus, IMProtocolFrame frame, String detail) {
        status = newStatus;
        // The monitor sees every status change, even when the failing step below does not run.
        timeoutMonitor.onConnectionChanged(newStatus, frame, detail);
        // Requests fail here only when the status code is negative, some requests are waiting and
        // the option is set; any code of 0 or more returns at this point.
        if (newStatus.code >= 0 || pendingRequests.isEmpty() || options == null || !options.isSendFailWhenDisconnect) {
            return;
        }
        // The keys are copied first. A remove that returns null means a reply or timeout already
        // answered that request, so it is skipped.
        for (Long requestId : new ArrayList<>(pendingRequests.keySet())) {
            ImResponseCallback callback = pendingRequests.remove(requestId);
            if (callback != null) {
                callback.onError(10015, IMCoreOutputUtil.getErrorMessage(10015));
            }
        }
    }
}

package app.im.sender;

import app.callbacks.ConnectionStatusListener;
import app.im.callback.ImResponseCallback;
import app.im.session.ConnectOptions;
import app.im.task.ImTask;

import com.obratec.ting.android.im.core.constants.IMConnectionStatus;
import com.obratec.ting.android.im.core.utils.output.IMCoreOutputUtil;

import lifecycle.Threads;

import protocol.IMProtocolFrame;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/** Requests waiting for their reply, by requestId, each with its reply timeout. */
public final class RequestManager implements ConnectionStatusListener {
    private static final AtomicLong requestIds = new AtomicLong(System.currentTimeMillis());

    public ConcurrentHashMap<Long, PendingRequest> pendingRequests;
    public IMConnectionStatus status;
    public String connectionKey;
    public ListenerRegistry registry;
    public ConnectOptions options;

    public final class PendingRequest {
        public final long requestId;
        public final ImResponseCallback callback;
        public final ImTask timeoutTask;

        PendingRequest(long requestId, ImResponseCallback callback) {
            this.requestId = requestId;
            this.callback = callback;
            this.timeoutTask = new ImTask(this, 22);
        }

        public void onTimeout() {
            if (pendingRequests.remove(requestId) != null) {
                callback.onSendFailed(IMCoreOutputUtil.getErrorMessage(10014));
            }
        }
    }

    /**
     * Registers a request and starts its reply timeout; returns its requestId: the one it carries
     * (a stream resume names the streamed request's), else a new one.
     */
    public long add(long presetId, ImResponseCallback callback, long timeoutMs) {
        long requestId = presetId != 0 ? presetId : requestIds.incrementAndGet();
        PendingRequest pending = new PendingRequest(requestId, callback);
        pendingRequests.put(requestId, pending);
        Threads.mainHandler.postDelayed(pending.timeoutTask, timeoutMs);
        return requestId;
    }

    /** The waiting request a reply frame answers, or null; its timeout is cancelled. */
    public PendingRequest remove(IMProtocolFrame frame) {
        PendingRequest pending = pendingRequests.remove(frame.requestId);
        if (pending != null) {
            Threads.cancelMainTask(pending.timeoutTask);
        }
        return pending;
    }

    /** Requests still waiting when the connection is lost fail with 10015. */
    @Override
    public void onConnectionChanged(IMConnectionStatus newStatus, IMProtocolFrame frame, String detail) {
        status = newStatus;
        if (newStatus.code >= 0 || pendingRequests.isEmpty()) {
            return;
        }
        for (PendingRequest pending : new ArrayList<>(pendingRequests.values())) {
            if (remove(requestFrame(pending.requestId)) != null) {
                pending.callback.onError(10015, IMCoreOutputUtil.getErrorMessage(10015));
            }
        }
    }

    private static IMProtocolFrame requestFrame(long requestId) {
        IMProtocolFrame frame = new IMProtocolFrame();
        frame.requestId = requestId;
        return frame;
    }
}

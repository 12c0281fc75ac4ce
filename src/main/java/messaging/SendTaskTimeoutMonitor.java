/*
 * Tracks a timeout for each sent request until its reply frame arrives. startTimeoutMonitor stores
 * a PendingTimeout keyed by the request's unique id and posts its task on the main handler,
 * delayed by the request's timeout. stopTimeoutMonitor removes the entry by the reply's request id
 * and cancels that task. onConnectionChanged works on the same map and empties it when the status
 * becomes anything other than CONNECTED or TESTING.
 */
package messaging;

import app.callbacks.ConnectionStatusListener;
import app.im.sender.RequestManager;
import app.im.task.ImTask;

import com.obratec.ting.android.im.core.constants.IMConnectionStatus;

import java.util.concurrent.ConcurrentHashMap;

import lifecycle.Threads;
import app.logging.ImLogger;
import protocol.IMProtocolFrame;
import app.im.message.RequestData;

public final class SendTaskTimeoutMonitor implements ConnectionStatusListener {
    public String tag;
    public ConcurrentHashMap pendingTasks;
    public RequestManager scheduler;
    public IMConnectionStatus connectionStatus;

    @Override
    public final void onConnectionChanged(IMConnectionStatus status, IMProtocolFrame frame, String reason) {
        ConcurrentHashMap pending = this.pendingTasks;
        // Only an actual change of status is acted on; reporting the current status again does
        // nothing.
        if (status != this.connectionStatus) {
            this.connectionStatus = status;
            // Pending timeouts are dropped once the connection is no longer usable.
            if (!pending.isEmpty() && status != IMConnectionStatus.CONNECTED && status != IMConnectionStatus.TESTING) {
                pending.clear();
            }
        }
    }

    public final void startTimeoutMonitor(RequestData data) {
        long requestId = data.uniqueId;
        long timeout = data.timeout;
        RequestManager scheduler = this.scheduler;
        PendingTimeout pending = new PendingTimeout();
        pending.msgUniqueId = requestId;
        pending.scheduler = scheduler;
        ImTask timeoutTask = new ImTask(pending, 22);
        pending.timeoutTask = timeoutTask;
        // A second request with the same unique id replaces the map entry, and the earlier task
        // stays posted.
        this.pendingTasks.put(Long.valueOf(requestId), pending);
        Threads.mainHandler.postDelayed(timeoutTask, timeout);
        ImLogger.info(this.tag, "Send Task Produce TimeOut MonitorTask, MsgUniqueId=" + requestId + ", MsgName=" + data.messageName);
    }

    public final void stopTimeoutMonitor(IMProtocolFrame frame) {
        // Replies with no matching entry, such as after a disconnect emptied the map, are ignored
        // and not logged.
        PendingTimeout removed = (PendingTimeout) this.pendingTasks.remove(Long.valueOf(frame.requestId));
        if (removed != null) {
            Threads.cancelMainTask(removed.timeoutTask);
            ImLogger.info(this.tag, "Send Task NotTimeOut, MsgUniqueId=" + frame.requestId + ", MsgName=" + frame.messageName);
        }
    }
}

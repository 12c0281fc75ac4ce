/*
 * Queues outgoing messages and runs at most one drain loop at a time on the IO executor. send
 * offers each message to sendQueue and starts sendTask only when isRunning flips from false to
 * true. drain then hands each message to the hub until the queue is empty.
 */
package app.im.sender;

import app.im.event.ImEventHub;
import app.im.session.ImOutgoingMessage;
import app.im.task.ImTask;

import com.obratec.ting.android.im.core.constants.IMConnectionStatus;

import lifecycle.Threads;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

/** Queue of requests waiting for the socket writer (at most 500); sendTask moves them on. */
public final class MessageSender {
    public IMConnectionStatus status;
    public LinkedBlockingDeque<ImOutgoingMessage> sendQueue;
    public CopyOnWriteArraySet<ImOutgoingMessage> pendingMessages;
    public AtomicBoolean isRunning;
    public ImTask sendTask;
    public String connectionKey;
    public ListenerRegistry registry;
    public volatile ImEventHub hub;

    /** Queues a message for the writers of the hub; false when 500 already wait. */
    public boolean send(ImEventHub hub, ImOutgoingMessage message) {
        // drain uses the hub from the latest call for every message still queued.
        this.hub = hub;
        if (!sendQueue.offer(message)) {
            return false;
        }
        if (isRunning.compareAndSet(false, true)) {
            Threads.ioExecutor.execute(sendTask);
        }
        return true;
    }

    /** The send loop: hands every queued message to the writers. */
    public void drain() {
        while (true) {
            ImOutgoingMessage message;
            while ((message = sendQueue.poll()) != null) {
                hub.n(message);
            }
            isRunning.set(false);
            // A message offered between the last poll and the reset would see isRunning still true
            // and start no task. Rechecking the queue and reclaiming the flag here drains that
            // message; if another drain has already claimed the flag, this one stops.
            if (sendQueue.isEmpty() || !isRunning.compareAndSet(false, true)) {
                return;
            }
        }
    }
}

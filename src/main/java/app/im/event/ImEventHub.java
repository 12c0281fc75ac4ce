/*
 * Fans socket events out to listener lists held in CopyOnWriteArrayList fields, so a dispatch loop
 * can run while other threads register. Registration is de-duplicated with contains. Outgoing
 * messages, including numbered heartbeats, are offered to every writer's send queue. A refused
 * offer is reported back through the message's own callback with code 10010, the code that the
 * heartbeat callbacks turn into a connection-state notice.
 */
package app.im.event;

import app.callbacks.MessageListener;
import app.im.io.ImMessageWriter;
import app.im.listener.ConnectListener;
import app.im.message.RequestData;
import app.im.session.ImOutgoingMessage;
import app.im.session.ImSendCallback;
import app.im.trace.ConnectTrace;
import app.logging.ImLogger;
import connection2.ConnectionManager;
import protocol.IMProtocolFrame;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The socket event hub of one IM connection. The lists are filled by the modules themselves:
 * b status listeners, c connection handlers (get the live socket), d message writers, e/f/u the
 * connect tasks, t frame listeners, v trace listeners, w error listeners.
 */
public final class ImEventHub {
    /**
     * This counter is static, so every hub shares it; it is seeded with the current time and
     * incremented before use, so the first heartbeat id is the seed plus one.
     */
    private static final AtomicLong heartbeatIds = new AtomicLong(System.currentTimeMillis());

    /**
     * This class never creates any of these lists; each must be assigned before a method that
     * reads it is called.
     */
    public CopyOnWriteArrayList a;
    public CopyOnWriteArrayList b;
    public CopyOnWriteArrayList c;
    public CopyOnWriteArrayList d;
    public CopyOnWriteArrayList e;
    public CopyOnWriteArrayList f;
    public CopyOnWriteArrayList t;
    public CopyOnWriteArrayList u;
    public CopyOnWriteArrayList v;
    public CopyOnWriteArrayList w;

    /** Registers a connection handler, once. */
    public void d(Object handler) {
        // contains uses equals, so an equal handler is registered only once.
        if (!c.contains(handler)) {
            c.add(handler);
        }
    }

    /** Registers a connection status listener, once. */
    public void h(Object listener) {
        if (!b.contains(listener)) {
            b.add(listener);
        }
    }

    /** A login error of a connect that reports to no callback (the reconnect). */
    public void i(int code) {
        // Every entry in f is cast to ConnectionManager, and the failure is only logged for it.
        for (Object task : f) {
            ImLogger.logLogin(((ConnectionManager) task).logTag, "ImCore ReConnect Fail! ErrCode=" + code, false);
        }
    }

    /** Hands a received frame to every frame listener. */
    public void k(IMProtocolFrame frame) {
        for (Object listener : t) {
            ((MessageListener) listener).onReceive(frame);
        }
    }

    /** Queues a heartbeat: a ping (false) or the answer to the server's ping (true). */
    public void l(boolean isReply, ImSendCallback callback) {
        RequestData data = new RequestData();
        // These RequestData types (2 for a ping, 3 for a reply) are separate from the frame types
        // 1 and 2 that FrameCodec.buildHeartbeatPacket sets.
        data.type = isReply ? 3 : 2;
        data.uniqueId = heartbeatIds.incrementAndGet();
        data.messageName = "";
        n(new ImOutgoingMessage(data, callback));
    }

    /** Hands a connect trace to every trace listener. */
    public void m(ConnectTrace trace) {
        for (Object listener : v) {
            ((ConnectListener) listener).dispatchEvent(trace);
        }
    }

    /** Queues one message on every writer. */
    public void n(ImOutgoingMessage message) {
        for (Object writer : d) {
            // Each writer that refuses the offer triggers its own onFail, so with two refusing
            // writers the callback fails twice; when d is empty, the message is dropped and the
            // callback is never called.
            if (!((ImMessageWriter) writer).sendQueue.offer(message)) {
                message.callback.onFail(10010, "IMMessageWriter is shut down!");
            }
        }
    }
}

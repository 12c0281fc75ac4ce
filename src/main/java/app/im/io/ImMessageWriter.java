/*
 * Owns the outgoing message queue of an IM connection and the lifecycle of the write loop that
 * empties it. The constructor registers the writer with the event hub. handleConnection stores the
 * output stream, reopens the queue and submits an IoTask of kind 1. On a terminal status,
 * onConnectionChanged calls shutdown, which closes the queue and sets shutdownTime so the loop
 * drains, closes the stream and exits.
 */
package app.im.io;

import app.im.event.ImEventHub;

import com.obratec.ting.android.im.core.constants.IMConnectionStatus;

import app.callbacks.ConnectionStatusListener;
import app.im.session.ConnectOptions;
import app.logging.ImLogger;
import app.queue.BoundedBlockingQueue;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.CopyOnWriteArrayList;

import lifecycle.Threads;

import protocol.IMProtocolFrame;

import socket.ConnectionHandler;

public final class ImMessageWriter implements ConnectionHandler, ConnectionStatusListener {

    public final String logTag;
    public final ImEventHub eventHub;
    public final ConnectOptions sessionConfig;
    public OutputStream socketOutput;
    public volatile boolean running;
    /**
     * Non-null tells the write loop to drain the queue, close the stream and exit; the loop checks
     * it at the top of every pass.
     */
    public volatile Long shutdownTime = null;
    public IMConnectionStatus connectionStatus = IMConnectionStatus.IM_IDLE;
    public final BoundedBlockingQueue sendQueue = new BoundedBlockingQueue();

    @Override
    public void onConnectionChanged(IMConnectionStatus status, IMProtocolFrame frame, String str) {
        if ((status == IMConnectionStatus.DISCONNECTED || status == IMConnectionStatus.IM_IDLE ||
            status == IMConnectionStatus.KICK_OUT  || status == IMConnectionStatus.NO_NETWORK ||
            status == IMConnectionStatus.TOKEN_INCORRECT) && running) {
            shutdown();
        }
        // Stored even after a shutdown, so the write loop can refuse type 2 heartbeats unless the
        // status is CONNECTED or TESTING.
        this.connectionStatus = status;
    }

    public void shutdown() {
        ImLogger.info(logTag, "IMMessageWriter Shutdown!");
        // Setting the flag and signalling both conditions under the queue lock wakes any threads
        // waiting on either condition.
        sendQueue.lock.lock();
        try {
            sendQueue.shutdown = true;
            sendQueue.notEmpty.signalAll();
            sendQueue.notFull.signalAll();
        } finally {
            sendQueue.lock.unlock();
        }
        shutdownTime = System.currentTimeMillis();
        running = false;
    }

    @Override
    public void handleConnection(Socket s, InputStream is, OutputStream os) {
        if (running) return;

        ImLogger.logInit(this.logTag, "IMMessageWriter Inited After IM Connect!");

        socketOutput = os;
        // Cleared before the task is submitted; otherwise the new loop would go straight to its
        // shutdown path and exit.
        shutdownTime = null;
        sendQueue.lock.lock();
        try {
            sendQueue.shutdown = false;
        } finally {
            sendQueue.lock.unlock();
        }

        IoTask wrk = new IoTask(this, 1);

        AbstractExecutorService ekz = Threads.ioExecutor;

        if (ekz != null) {
            ekz.submit(wrk);
        }

        running = true;
    }

    public ImMessageWriter(final ImEventHub hub, final ConnectOptions opts,
                    final String tag) {
        this.logTag = tag;
        this.eventHub = hub;
        this.sessionConfig = opts;

        hub.d(this);
        CopyOnWriteArrayList handlers = (CopyOnWriteArrayList) hub.d;
        // The contains checks keep this writer from being added twice to either list.
        if (!handlers.contains(this)) {
            handlers.add(this);
        }

        hub.h(this);
        CopyOnWriteArrayList listeners = (CopyOnWriteArrayList) hub.b;
        if (!listeners.contains(this)) {
            listeners.add(this);
        }
    }
}

/*
 * Starts a background read loop when a socket connection is handed over and asks it to stop when
 * the status turns terminal. handleConnection wraps the input stream, clears stopRequested and
 * submits an IoTask of kind 0 to the shared IO executor. onConnectionChanged sets stopRequested on
 * DISCONNECTED, IM_IDLE, KICK_OUT, NO_NETWORK or TOKEN_INCORRECT. The started flag keeps a second
 * connection from launching another loop until such a status clears it.
 */
package app.im.io;

import com.obratec.ting.android.im.core.constants.IMConnectionStatus;

import app.im.event.ImEventHub;

import app.callbacks.ConnectionStatusListener;
import app.logging.ImLogger;

import java.io.DataInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.AbstractExecutorService;

import lifecycle.Threads;

import okio.BufferedSource;
import okio.Okio;

import protocol.IMProtocolFrame;

import socket.ConnectionHandler;

public final class ImMessageReader implements ConnectionHandler, ConnectionStatusListener {

    public String logTag;
    public DataInputStream socketInput;
    public ImEventHub eventHub;
    public BufferedSource bufferedSource;
    public volatile boolean stopRequested;

    public volatile boolean started;

    @Override
    public final void onConnectionChanged(IMConnectionStatus status, IMProtocolFrame frame, String str) {
        if ((status == IMConnectionStatus.DISCONNECTED || status == IMConnectionStatus.IM_IDLE ||
            status == IMConnectionStatus.KICK_OUT  || status == IMConnectionStatus.NO_NETWORK ||
            status == IMConnectionStatus.TOKEN_INCORRECT) && started) {
            stopRequested = true;
            started = false;
        }
    }

    @Override
    public void handleConnection(Socket s, InputStream is, OutputStream os) {
        // Check if the worker is already active
        if (started) return;

        ImLogger.logInit(this.logTag, "IMMessageReader Inited After IM Connect!");

        // Both wrappers sit on the same input stream; the read loop pulls frames from
        // bufferedSource, and IoTask closes both when it ends.
        socketInput = new DataInputStream(is);
        bufferedSource = Okio.buffer(Okio.source(is));

        this.stopRequested = false;

        // Start the read loop on the shared executor
        IoTask task = new IoTask(this, 0);
        AbstractExecutorService executor = Threads.ioExecutor;

        if (executor != null) {
            executor.submit(task);
        }

        started = true;
    }
}

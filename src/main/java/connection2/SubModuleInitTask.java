/*
 * Finishes a successful socket connect on the main thread. If the manager is still CONNECTING with
 * the same connectSeq, the socket and streams go to every ConnectionHandler in the hub's c list.
 * The status then moves to CONN_WAIT_JOIN and the callback's onMessage receives the connected IP.
 * In every other case the socket is closed.
 */
package connection2;


import app.callbacks.ImEventCallback;
import app.logging.ImLogger;
import com.obratec.ting.android.im.core.constants.IMConnectionStatus;
import socket.ConnectionHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SubModuleInitTask implements Runnable {

    public final ConnectContext context;

    public final Socket socket;

    public final InputStream input;

    public final OutputStream output;

    public final long connectSeq;

    public SubModuleInitTask(ConnectContext connectContext, Socket socket, InputStream inputStream, OutputStream outputStream, long connectSeq) {
        this.context = connectContext;
        this.socket = socket;
        this.input = inputStream;
        this.output = outputStream;
        this.connectSeq = connectSeq;
    }

    @Override
    public final void run() {
        ConnectContext ctx = context;
        Socket socket = this.socket;
        InputStream in = this.input;
        OutputStream out = this.output;
        long seq = this.connectSeq;
        // A status other than CONNECTING means the attempt already ended or was replaced; the
        // socket is then closed in the final branch.
        if (((ConnectionManager) ctx.d).getConnectionStatus() == IMConnectionStatus.CONNECTING) {
            // The same status with a different sequence means a newer connect has started and this
            // socket belongs to the old one.
            if (((ConnectionManager) ctx.d).connectSeq != seq) {
                if (socket != null) {
                    try {
                        socket.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            } else {
                boolean debug = ctx.a;
                ImLogger.logLogin(((ConnectionManager) ctx.d).logTag, "S6-ImCore Connect: Socket Begin To Init SubModules!", debug);
                CopyOnWriteArrayList<ConnectionHandler> modules = (CopyOnWriteArrayList<ConnectionHandler>) ((ConnectionManager) ctx.d).moduleHub.c;
                // Handlers receive the buffered input stream from SocketConnector, and all of them
                // are set up before the status changes to CONN_WAIT_JOIN.
                for (ConnectionHandler handler : modules) {
                    handler.handleConnection(socket, in, out);
                }
                ((ConnectionManager) ctx.d).setConnectionStatus(IMConnectionStatus.CONN_WAIT_JOIN);
                ((ImEventCallback) ctx.c).onMessage(((ConnectionManager) ctx.d).connState.currentIp);
            }
        } else if (socket != null) {
            try {
                socket.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }
}

/*
 * Runs one connect attempt off the main thread, trying the login IPs in list order. For each IP it
 * opens a TCP socket with a 5000 ms timeout. Unless heartbeats are disabled, it then sends a
 * heartbeat frame and waits for a reply frame for up to 5000 ms. The first IP that passes both
 * steps is handed, with its streams, to SubModuleInitTask; a remote error frame, a lost network or
 * an exhausted list posts a ConnectFailTask instead, each tagged with connectSeq and run on the
 * main thread. Codes used: 32 success, 33 no network, 34/35 TCP timeout/I/O failure, 36/37
 * handshake timeout/I/O failure, 38 bad or error frame.
 */
package connection2;

import android.content.Context;

import app.im.event.ImEventHub;

import com.obratec.ting.android.im.core.model.XChatException;
import com.obratec.ting.android.xmutil.NetworkType;

import XMC.Base.Interface.ComposeHelpers;
import app.logging.ImLogger;
import app.im.codec.FrameCodec;
import app.im.session.ServerAddress;
import app.im.session.ConnectOptions;
import app.im.trace.ConnectTrace;
import app.im.config.ImConfig;
import lifecycle.Threads;
import protocol.IMProtocolFrame;
import report.IpFailReporter;
import app.im.state.ConnectionState;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Iterator;
import java.util.LinkedList;

import javax.net.SocketFactory;

import okio.BufferedSource;
import okio.Okio;

public final class SocketConnector implements Runnable {

    public final Context context;

    public final boolean debug;

    /**
     * Timestamp of the attempt from ConnectionManager.connect, copied into every task this
     * connector posts.
     */
    public final long connectSeq;

    public final ConnectionState connState;

    public final ImConfig config;

    public final ConnectContext connContext;

    public final String logTag;

    /**
     * When null, the heartbeat check runs; when set, its heartbeatEnabled flag decides.
     */
    public final ConnectOptions ipConfig;

    public SocketConnector(ImConfig imConfig, Context context, boolean debug, long j, ConnectionState connectionState, ConnectContext connectContext, ConnectOptions connectOptions) {
        this.config = imConfig;
        this.context = context;
        this.debug = debug;
        this.connectSeq = j;
        this.connState = connectionState;
        this.connContext = connectContext;
        this.logTag = connectionState.appId;
        this.ipConfig = connectOptions;
    }

    @Override
    public final void run() {
        ImLogger.logLogin(logTag, "S4-ImCore Connect: Socket TCP Link Begin!", debug);
        // ipList is the list already filtered by ConnectionManager.connect; linkedList collects
        // the IPs that failed, for the final failure message.
        Iterator connectIp = connState.ipList.iterator();
        LinkedList linkedList = new LinkedList();

        // Becomes true once any IP got a TCP link but failed the handshake; it decides the final
        // failure code.
        boolean linkStatus = false;
        while (connectIp.hasNext()) {
            ImConfig imConfig2 = config;
            ImEventHub chatItemBinding = (ImEventHub) imConfig2.moduleHub;
            // The network is checked before each IP; losing it posts code 33 at once and abandons
            // the remaining IPs.
            if (!NetworkType.isConnectTONetWork(context.getApplicationContext())) {
                ConnectResult connectResult = new ConnectResult(33, -1, "Connect Failed By No Available NetWork!");
                Threads.runOnMain(new ConnectFailTask(connContext, connectSeq, connectResult));
                ImLogger.logLogin(logTag, "S4-ImCore Connect: No Available NetWork! Socket Connect Fail!", debug);
                break;
            }
            ServerAddress ipRecord = (ServerAddress) connectIp.next();
            String host = ipRecord.ip;
            int port = ipRecord.port;
            ConnectTrace chatTrace = new ConnectTrace("process_connect");
            chatTrace.host = host;
            chatTrace.port = port;
            chatTrace.startTime = System.currentTimeMillis();
            Socket socket = null;
            OutputStream out = null;
            InputStream inputStream = null;
            boolean success = false;
            int code;
            try {
                socket = SocketFactory.getDefault().createSocket();
                // A timeout here becomes code 34 and any other I/O failure becomes code 35; both
                // record the error on the IP and report the host.
                socket.connect(new InetSocketAddress(host, port), 5000);
                inputStream = socket.getInputStream();
                out = socket.getOutputStream();
                success = true;
                chatTrace.success = true;
                chatTrace.connectDurationMs = (chatTrace.endTime = System.currentTimeMillis()) - chatTrace.startTime;
                ImLogger.logLogin(logTag, "S4-ImCore Connect: Socket Connect TCP Link Success IP=" + ipRecord.address(), debug);
                // -1 marks a TCP success; it is replaced by the handshake result below.
                code = -1;
            } catch (SocketTimeoutException e) {
                String timeoutMsg = "Socket Connect Fail by Timeout! " + host + ":" + port + ", ErrInfo: " + e.getMessage();
                ipRecord.error = new XChatException(timeoutMsg);
                IpFailReporter.reportFailure(host);
                e.printStackTrace();
                chatTrace.success = false;
                chatTrace.errorCode = 7001;
                chatTrace.endTime = System.currentTimeMillis();
                ImLogger.logLogin(logTag, "S4-ImCore Connect: Socket Connect TCP Link TimeOut IP=" + ipRecord.address(), debug);
                code = 34;
            } catch (IOException e2) {
                String ioMsg = "Socket Connect Fail by IOException! " + host + ":" + port + ". ErrInfo: " + e2.getMessage();
                ipRecord.error = new XChatException(ioMsg);
                IpFailReporter.reportFailure(host);
                e2.printStackTrace();
                chatTrace.success = false;
                chatTrace.errorCode = 7003;
                chatTrace.endTime = System.currentTimeMillis();
                ImLogger.logLogin(logTag, "S4-ImCore Connect: Socket Connect TCP Link IOFail IP=" + ipRecord.address(), debug);
                code = 35;
            }
            // Each TCP attempt, successful or not, sends its trace to the hub's m method.
            chatItemBinding.m(chatTrace);
            if (success) {
                ImLogger.logLogin(logTag, "S4-ImCore Connect: Socket TCP Link Done! Link IP is " + ipRecord.address(), debug);

                ConnectTrace joinTrace = new ConnectTrace("process_join");
                joinTrace.host = host;
                joinTrace.port = port;
                joinTrace.joinStartTime = System.currentTimeMillis();
                // Host, port and IP are stored in the shared state before the handshake, so
                // SubModuleInitTask can pass currentIp to the callback.
                connState.host = host;
                connState.port = port;
                connState.currentIp = ipRecord;
                ImLogger.logLogin(logTag, "S5-ImCore Connect: Socket ping/pong Check Begin! IP is " + ipRecord.address(), debug);
                // Defaults to success, so with heartbeats disabled the link is accepted without
                // any exchange.
                ConnectResult connectResult2 = new ConnectResult(32, -1, "");
                ConnectOptions connectOptions2 = ipConfig;
                if (connectOptions2 == null || connectOptions2.heartbeatEnabled) {
                    try {
                        byte[] heartbeat = FrameCodec.encodeFrame(FrameCodec.buildHeartbeatPacket(false, connectOptions2));
                        out.write(heartbeat, 0, heartbeat.length);
                        out.flush();
                        // The 5000 ms read timeout is cleared once a frame decodes and set to the
                        // time left before the next read. The deadline is checked when a frame
                        // of some other type arrives.
                        socket.setSoTimeout(5000);
                        long deadline = System.currentTimeMillis() + 5000L;
                        // Reading through an Okio buffer may pull in bytes past the frame; the
                        // buffer's own input stream replaces the raw one so those bytes still
                        // reach the submodules.
                        BufferedSource frameSource = Okio.buffer(Okio.source(inputStream));
                        inputStream = frameSource.inputStream();
                        // Example: no reply within 5000 ms makes the read throw
                        // SocketTimeoutException, which is an IOException, so the result is 37
                        // rather than 36. A 36 needs frames of other types to keep arriving until
                        // the deadline has passed.
                        while (true) {
                            IMProtocolFrame decodeFrame = FrameCodec.readFrame(frameSource);
                            socket.setSoTimeout(0);
                            // Decoding outcomes: null is a structure error (38), type 2 accepts
                            // the link, and type 4 is a remote error carrying the frame's status.
                            if (decodeFrame == null) {
                                connectResult2 = new ConnectResult(38, -1, "Frame Structure Error!");
                                break;
                            } else if (decodeFrame.type == 2) {
                                connectResult2 = new ConnectResult(32, -1, "");
                                break;
                            } else if (decodeFrame.type == 4) {
                                connectResult2 = new ConnectResult(38, decodeFrame.status, "");
                                break;
                            } else if (System.currentTimeMillis() >= deadline) {
                                connectResult2 = new ConnectResult(36, -1, "");
                                break;
                            }
                            // At least 1 ms, because a socket timeout of 0 means wait forever.
                            socket.setSoTimeout((int) Math.max(1L, deadline - System.currentTimeMillis()));
                        }
                    } catch (IOException e3) {
                        connectResult2 = new ConnectResult(37, -1, "");
                        e3.printStackTrace();
                    }
                }
                code = connectResult2.a;
                ImLogger.logLogin(logTag, ComposeHelpers.buildStringWithInt(code, "S5-ImCore Connect: Socket ping/pong Check Result= ", ", IP is ").append(ipRecord.address()).toString(), debug);
                // On success the socket stays open and passes to SubModuleInitTask, which closes
                // it if the attempt has gone stale.
                if (code == 32) {
                    joinTrace.success = true;
                    joinTrace.joinDurationMs = (joinTrace.joinEndTime = System.currentTimeMillis()) - joinTrace.joinStartTime;
                    chatItemBinding.m(joinTrace);
                    Threads.runOnMain(new SubModuleInitTask(connContext, socket, inputStream, out, connectSeq));
                    ImLogger.logLogin(logTag, "S5-ImCore Connect: Socket ping/pong Check Success! IP is " + ipRecord.address(), debug);
                    return;
                }
                // A remote error ends the whole attempt without trying further IPs, and the IP is
                // neither marked nor reported.
                if (code == 38) {
                    if (socket != null) {
                        try {
                            socket.close();
                        } catch (IOException e4) {
                            e4.printStackTrace();
                        }
                    }
                    String errorMsg = "S5-ImCore Connect: Socket ping/pong Check Process Fail! Fail IP: " + host + ":" + port + " Cause By Remote Service Error ! ErrCode: " + connectResult2.b;
                    Threads.runOnMain(new ConnectFailTask(connContext, connectSeq, connectResult2));
                    ImLogger.logLogin(logTag, errorMsg, debug);
                    joinTrace.success = false;
                    joinTrace.joinEndTime = System.currentTimeMillis();
                    joinTrace.errorCode = 7005;
                    chatItemBinding.m(joinTrace);
                    return;
                }
                // Codes 36 and 37 close the socket, mark and report the IP, and move on to the
                // next one.
                if (socket != null) {
                    try {
                        socket.close();
                    } catch (IOException e6) {
                        e6.printStackTrace();
                    }
                }
                XChatException joinError;
                if (code == 36) {
                    joinError = new XChatException("Join Failed by TCP Check Response TimeOut!");
                } else {
                    joinError = new XChatException("Join Failed by IO Exception Unknown Reason!");
                }
                String pingPongMsg = "S5-ImCore Connect: Socket ping/pong Check Process Fail! Fail IP: " + host + ":" + port + " Cause By " + joinError.getMessage();
                ipRecord.error = joinError;
                IpFailReporter.reportFailure(host);
                linkedList.add(ipRecord);
                joinTrace.success = false;
                if (code == 36) {
                    joinTrace.errorCode = 7005;
                } else {
                    joinTrace.errorCode = -100;
                }
                joinTrace.joinEndTime = System.currentTimeMillis();
                chatItemBinding.m(joinTrace);
                ImLogger.logLogin(logTag, pingPongMsg, debug);
                linkStatus = true;
            } else {
                // TCP failure: the socket may exist without being connected, so it is closed
                // before moving on.
                if (socket != null) {
                    try {
                        socket.close();
                    } catch (IOException e7) {
                        e7.printStackTrace();
                    }
                }
                linkedList.add(ipRecord);
            }
            // After the last IP fails, one ConnectFailTask is posted. Without any handshake
            // failure the code is forced to 34; otherwise it keeps the last iteration's code, so a
            // handshake timeout followed by a TCP I/O failure gives 35.
            if (!connectIp.hasNext()) {
                if (!linkStatus) {
                    ImLogger.logLogin(logTag, "S4-ImCore Connect: Socket TCP Link Fail, All IPs Link Fail!", debug);
                    code = 34;
                }
                ConnectResult finalResult = new ConnectResult(code, -1, "Connect Failed After Test All hostIPs! Failed IP list: " + ImConfig.formatIpList(config, linkedList));
                Threads.runOnMain(new ConnectFailTask(connContext, connectSeq, finalResult));
                ImLogger.logLogin(logTag, "S5-ImCore Connect.Socket Connect And ping/pong Process Fail After Test All hostIPs! Failed IP list: " + ImConfig.formatIpList(config, linkedList), debug);
            }
        }
    }
}

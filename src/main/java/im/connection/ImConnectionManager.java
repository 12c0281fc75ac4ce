/*
 * Builds one IM connection from its modules and wires them together: an event hub of listener
 * lists, a connection-state holder, a connect controller, a message writer, a message reader and a
 * heartbeat module. The constructor then registers this manager with the hub and with the
 * per-Context ConnectionRegistry, so it receives status changes, incoming frames, connect traces
 * and error reports. Every callback fans out, in list order, to the ImPubSubConnection objects
 * held in listeners. The constructor leaves that list empty, so callbacks reach no one until
 * entries are added.
 */
package im.connection;

import android.content.Context;

import app.im.task.ImTask;
import app.im.event.ImEventHub;

import app.callbacks.ConnectionStatusListener;
import app.callbacks.MessageListener;
import app.im.callback.MessageCallback;
import app.im.config.ImConfig;
import app.im.core.ImPubSubConnection;
import app.im.heartbeat.HeartBeatModule;
import app.im.io.ImMessageReader;
import app.im.io.ImMessageWriter;
import app.im.listener.ConnectListener;
import app.im.session.ConnectOptions;
import app.im.registry.ConnectionRegistry;
import app.im.sender.ImRequestSender;
import app.im.state.ConnectionState;
import app.im.task.MessageStatusTask;
import app.im.trace.ConnectTrace;
import app.logging.ImLogger;
import app.queue.NamedThreadFactory;

import com.obratec.ting.android.im.core.constants.IMConnectionStatus;
import com.obratec.ting.android.im.core.model.errinfo.IMErrUploadInfo;

import connection2.ConnectionManager;

import lifecycle.Threads;

import protocol.IMProtocolFrame;

import socket.ConnectionHandler;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Implements four callback interfaces so that one instance can sit in several hub lists and in the
 * registry at the same time.
 */
public final class ImConnectionManager implements ConnectionStatusListener, ConnectionHandler, MessageListener, ConnectListener {

    /**
     * 实例的 log 前缀
     */
    public final String appId;
    /** 上下文 */
    public final Context context;
    /**
     * Raw list whose elements every callback casts to ImPubSubConnection, so any other element
     * type fails with ClassCastException during dispatch.
     */
    public final ArrayList listeners = new ArrayList<>();
    /** 事件模块：持有各类监听器列表 */
    public final ImEventHub store;
    /** 连接状态容器 */
    public final ConnectionState statusInfo;
    /**
     * Connect controller; step ③ sets all of its fields and shares store and statusInfo with it.
     */
    public final ConnectionManager connectTask;
    /**
     * Holds the ImMessageWriter built in step ④, whatever the field name says.
     */
    public ImMessageWriter connectionWatcher;
    /**
     * Holds the ImMessageReader built in step ⑤.
     */
    public ImMessageReader sendChannel;
    /**
     * Holds the HeartBeatModule built in step ⑥.
     */
    public HeartBeatModule reportSender;
    /**
     * Fixed pool of two threads with an unbounded queue, so submitted work is queued rather than
     * rejected.
     */
    public final ThreadPoolExecutor executor = new ThreadPoolExecutor(2, 2, 0L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), new NamedThreadFactory(0));
    /**
     * Stays null until handleConnection runs after a connect.
     */
    public Socket socket;

    /**
     * The steps run in order because later modules take the hub, the state and the options built
     * earlier. Self-registration comes last, so the hub only sees this manager once every field is
     * set.
     */
    public ImConnectionManager(Context context, String appId, ConnectOptions ipConfig) {
        this.appId = appId;
        this.context = context;

        // ① 创建事件模块并初始化各监听器列表
        ImEventHub store = new ImEventHub();
        // Every hub list is a CopyOnWriteArrayList, so iteration works on a snapshot and adding a
        // listener during dispatch cannot throw ConcurrentModificationException.
        store.a = new CopyOnWriteArrayList<>();
        store.b = new CopyOnWriteArrayList<>();
        store.c = new CopyOnWriteArrayList<>();
        store.d = new CopyOnWriteArrayList<>();
        // Local references are kept for e, f and u because step ③ adds connectTask to exactly
        // these three lists.
        CopyOnWriteArrayList eListeners = new CopyOnWriteArrayList<>();
        store.e = eListeners;
        CopyOnWriteArrayList fListeners = new CopyOnWriteArrayList<>();
        store.f = fListeners;
        store.t = new CopyOnWriteArrayList<>();
        CopyOnWriteArrayList uListeners = new CopyOnWriteArrayList<>();
        store.u = uListeners;
        store.v = new CopyOnWriteArrayList<>();
        store.w = new CopyOnWriteArrayList<>();
        this.store = store;

        // ② 创建连接状态容器
        ConnectionState statusInfo = new ConnectionState();
        this.statusInfo = statusInfo;
        statusInfo.status = IMConnectionStatus.IM_IDLE;
        statusInfo.attempts = 0;
        statusInfo.store = store;
        statusInfo.appId = appId;

        // ③ 创建连接子模块，并登记到事件模块的列表中
        ConnectionManager connectTask = new ConnectionManager();
        this.connectTask = connectTask;
        connectTask.connectCount = 0;
        connectTask.lastReconnectReportTime = 0L;
        connectTask.connectSeq = -1L;
        connectTask.reconnectTask = new ImTask(connectTask, 26);
        connectTask.logTag = appId;
        connectTask.context = context;
        connectTask.connState = statusInfo;
        connectTask.moduleHub = store;
        connectTask.connectOptions = ipConfig;
        connectTask.config = new ImConfig(17, appId, store);
        // The contains guards keep each list from holding connectTask twice.
        if (!eListeners.contains(connectTask)) {
            eListeners.add(connectTask);
        }
        if (!fListeners.contains(connectTask)) {
            fListeners.add(connectTask);
        }
        if (!uListeners.contains(connectTask)) {
            uListeners.add(connectTask);
        }

        // ④
        this.connectionWatcher = new ImMessageWriter(store, ipConfig, appId);

        // ⑤
        ImMessageReader sendChannel = new ImMessageReader();
        this.sendChannel = sendChannel;
        sendChannel.logTag = appId;
        sendChannel.eventHub = store;
        // The reader is handed to the hub through the same two calls that step ⑦ uses for this
        // manager.
        store.d(sendChannel);
        store.h(sendChannel);

        // ⑥
        this.reportSender = new HeartBeatModule(store, ipConfig, appId);

        // ⑦ 将自身注册到事件模块
        ImEventHub eventHub = this.store;
        if (eventHub != null) {
            eventHub.h(this);
            eventHub.d(this);
            // These lists are cast through raw List, and contains guards keep this manager in each
            // of them at most once.
            List list = (List) eventHub.t;
            if (!list.contains(this)) list.add(this);
            List list2 = (List) eventHub.v;
            if (!list2.contains(this)) list2.add(this);
            List list3 = (List) eventHub.w;
            if (!list3.contains(this)) list3.add(this);
        }

        // Registers with the registry for this Context, unless its list is null or already holds
        // this manager.
        CopyOnWriteArrayList registryListeners = ConnectionRegistry.forContext(context).listeners;
        if (registryListeners != null && !registryListeners.contains(this)) {
            registryListeners.add(this);
        }
    }

    /**
     * For each connection, updates the request sender and then the connection itself, each only
     * when its stored status differs. For example, a second identical status produces no
     * callbacks. Sender listeners receive null instead of the frame.
     */
    @Override
    public final void onConnectionChanged(IMConnectionStatus status, IMProtocolFrame frame, String str) {
        ArrayList connections = this.listeners;
        int size = connections.size();
        for (int i = 0; i < size; i++) {
            ImPubSubConnection connection = (ImPubSubConnection) connections.get(i);
            CopyOnWriteArrayList eventHandlers = connection.statusListeners;
            ImRequestSender imRequestSender = connection.requestSender;
            // A connection without a request sender skips straight to its own status check.
            if (imRequestSender != null && imRequestSender.status != status) {
                imRequestSender.status = status;
                for (ConnectionStatusListener listener : (CopyOnWriteArrayList<ConnectionStatusListener>) (CopyOnWriteArrayList) imRequestSender.registry.stateChangeListeners) {
                    listener.onConnectionChanged(status, null, str);
                }
            }

            // Compared separately from the sender, so one of the two can change while the other
            // already matches.
            if (connection.connectionStatus != status) {
                connection.connectionStatus = status;
                if (eventHandlers != null && !eventHandlers.isEmpty()) {
                    for (com.obratec.pubsubsdk.PubSubEventHandler pubSubEventHandler : (CopyOnWriteArrayList<com.obratec.pubsubsdk.PubSubEventHandler>) eventHandlers) {
                        pubSubEventHandler.onConnectionStatusChange(status, str);
                    }
                }
            }
        }
    }

    /**
     * Passes the frame to every connection's request sender, then branches on frame.type. Type 18
     * posts a MessageStatusTask with flag 1 and logs a send. Type 20 posts flag 0 and logs a
     * receive. Type 2 posts flag 1 and logs a heartbeat response. Type 21 and any other type do
     * nothing further. Connections without a sender are skipped.
     */
    @Override
    public final void onReceive(IMProtocolFrame frame) {
        ArrayList connections = this.listeners;
        int size = connections.size();
        for (int i = 0; i < size; i++) {
            ImPubSubConnection connection = (ImPubSubConnection) connections.get(i);
            ImRequestSender sender = connection.requestSender;
            if (sender != null) {
                sender.onReceive(frame);
                ImConfig config = sender.config;
                // When callback is null, no task is posted but the log lines are still written.
                String tag = (String) config.tag;
                MessageCallback callback = (MessageCallback) config.callback;

                try {
                    String messageName;
                    byte type = frame.type;
                    if (type == 18) {
                        if (callback != null) {
                            Threads.runOnMain(new MessageStatusTask(config, frame, 1));
                        }
                        messageName = "s6. SendMsg get Response ByteData! MsgUniqueId=" + frame.requestId + " MsgName=" + frame.messageName;

                        ImLogger.logSend(tag, messageName);
                        continue;
                    }
                    if (type == 20) {
                        if (callback != null) {
                            Threads.runOnMain(new MessageStatusTask(config, frame, 0));
                        }
                        messageName = "s1. GetNewByteMsgFromConn, Kind of msg is " + frame.messageName + ", Msg requestId:" + frame.requestId;

                        ImLogger.logReceive(tag, messageName);
                        continue;
                    }
                    if (type == 21) continue;
                    if (type == 2) {
                        if (callback != null) {
                            Threads.runOnMain(new MessageStatusTask(config, frame, 1));
                        }
                        String string = "s6. Send HB ! Get HB Response! MsgUniqueId=" + frame.requestId;

                        ImLogger.logSend(tag, string);
                    }
                } catch (Exception exception) {
                    if (callback != null) {
                        Threads.runOnMain(new MessageStatusTask(config, frame, 0));
                    }

                    ImLogger.logReceive(tag, "s1. GetNewByteMsgFromConn, Kind of msg is " + frame.messageName + "PbMsg Detail:" + frame.requestId);

                    ImLogger.logException(exception, tag, "s1. GetNewByteMsgFromConn Kind of msg is " + frame.messageName + "Exception Happens When getMessageUniqueId, ErrInfo:" + exception.getMessage());
                }
            }
        }
    }

    /**
     * Forwards the trace to each connection's dispatchMessage in list order.
     */
    @Override
    public final void dispatchEvent(ConnectTrace connectTrace) {
        ArrayList connections = this.listeners;
        int size = connections.size();
        for (int i = 0; i < size; i++) {
            ((ImPubSubConnection) connections.get(i)).dispatchMessage(connectTrace);
        }
    }

    /**
     * Forwards the error info to each connection's notifyErrorInfo in list order.
     */
    @Override
    public final void reportError(IMErrUploadInfo errUploadInfo) {
        ArrayList connections = this.listeners;
        int size = connections.size();
        for (int i = 0; i < size; i++) {
            ((ImPubSubConnection) connections.get(i)).notifyErrorInfo(errUploadInfo);
        }
    }

    /**
     * Keeps only the socket and ignores both streams, then logs the init message with appId as the
     * tag.
     */
    @Override
    public final void handleConnection(Socket socket, InputStream inputStream, OutputStream outputStream) {
        String logStr = "IMCore SocketConnManager Inited After IM Connect!";
        this.socket = socket;

        ImLogger.logInit(this.appId, logStr);
    }
}

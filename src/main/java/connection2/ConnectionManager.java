/*
 * Owns one IM connection's state and starts connect attempts. connect checks that the current
 * status allows a login, stamps the attempt with a time-based sequence, marks it CONNECTING,
 * filters the login IPs through the failure cache and submits a SocketConnector to the IO
 * executor. The connector reports back on the main thread through ConnectFailTask or
 * SubModuleInitTask, and both compare the stamped sequence with connectSeq before touching state.
 * Status changes pass through updateConnectionStatus, which holds the manager's lock, adjusts the
 * retry counter or reconnect timer, and applies the status to ConnectionState under that object's
 * own lock.
 */
package connection2;

import android.content.Context;
import android.util.Log;

import app.im.task.ImTask;
import app.im.event.ImEventHub;

import com.obratec.pubsubsdk.CallbackDispatcher;
import com.obratec.ting.android.im.core.constants.IMConnectionStatus;
import com.obratec.ting.android.xmutil.NetworkType;

import app.callbacks.ImEventCallback;
import app.logging.ImLogger;
import connection2.DarkRoomCache;
import app.im.config.ImConfig;
import app.im.session.ServerAddress;
import app.im.session.ConnectOptions;
import lifecycle.Threads;
import protocol.IMProtocolFrame;
import app.im.state.ConnectionState;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.ConcurrentHashMap;

public final class ConnectionManager {

    public String logTag;
    public Context context;
    public ConnectionState connState;
    public ImConfig config;
    /**
     * Sequence of the latest connect attempt, set from System.currentTimeMillis in connect;
     * results carrying any other value are ignored.
     */
    public volatile long connectSeq;

    /**
     * Run by isReadyToConnect, and re-posted with a 1500 ms delay by updateConnectionStatus.
     */
    public ImTask reconnectTask;
    public ImEventHub moduleHub;
    /**
     * Counts socket-connect submissions; it only grows, and it gates the reconnect report in
     * connect.
     */
    public int connectCount;
    public long lastReconnectReportTime;
    public ConnectOptions connectOptions;

    public CallbackDispatcher pubSubClient;

    /**
     * Looks up a statistics class by name through reflection and calls its static two-string
     * method. Any failure, including the class being absent, is caught and only printed, so
     * callers never see an exception.
     */
    public static void reportErrorToXdcs(String str, String str2) {
        try {
            Class<?> cls = Class.forName("com.ximalaya.ting.android.framework.manager.XDCSCollectUtil");
            Method declaredMethod = cls.getDeclaredMethod("statErrorToXDCS", String.class, String.class);
            if (declaredMethod != null) {
                declaredMethod.invoke(null, str, str2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final synchronized void setConnectionStatus(IMConnectionStatus iMConnectionStatus) {
        updateConnectionStatus(iMConnectionStatus, null, null);
    }

    /**
     * Same as setConnectionStatus, but it also hands a description string to
     * ConnectionState.applyStatus.
     */
    public final synchronized void setInputStream(IMConnectionStatus iMConnectionStatus, String str) {
        updateConnectionStatus(iMConnectionStatus, null, str);
    }

    public final void updateConnectionStatus(IMConnectionStatus iMConnectionStatus, IMProtocolFrame imProtocolFrame, String str) {
        synchronized (this) {
            ConnectionState connectionState;
            // Setting the current status again does nothing: no counter reset, no timer change and
            // no log line.
            if (this.connState.status == iMConnectionStatus) {
                return;
            }
            // Reset the retry counter or schedule a delayed reconnect depending on the new status.
            int ordinal = iMConnectionStatus.ordinal();
            // Statuses are matched by enum ordinal, so reordering IMConnectionStatus changes which
            // statuses reset retryCount or schedule a reconnect.
            if (ordinal != 0 && ordinal != 3 && ordinal != 5) {
                if (ordinal == 6) {
                    // The pending reconnect is cancelled first, then posted again to run 1500 ms
                    // later; the nested lock on this is reentrant.
                    synchronized (this) {
                        Threads.cancelMainTask(this.reconnectTask);
                        ImTask task = this.reconnectTask;
                        if (task != null) {
                            Threads.mainHandler.postDelayed(task, 1500L);
                        }
                    }
                } else if (ordinal == 7) {
                    this.connState.retryCount = 0;
                }
            } else {
                this.connState.retryCount = 0;
            }
            connectionState = this.connState;
            // ConnectionState is also locked on its own because connect applies IM_IDLE to it
            // directly without going through this method.
            synchronized (connectionState) {
                connectionState.applyStatus(iMConnectionStatus, imProtocolFrame, str);
            }
            ImLogger.info(logTag, "Conn Status Is " + iMConnectionStatus.code + ":" + iMConnectionStatus.description);
        }
    }

    public final IMConnectionStatus getConnectionStatus() {
        // A null state reads as IM_IDLE.
        return this.connState != null ? this.connState.status : IMConnectionStatus.IM_IDLE;
    }

    /**
     * Re-posts the reconnect task when login IPs are present, the connection is idle and the network is up.
     * Returns true when no login IPs are present while the network is available.
     */
    public final boolean isReadyToConnect() {
        ImTask task = this.reconnectTask;
        ConnectionState connectionState = this.connState;
        boolean paramsMissing = connectionState == null || connectionState.ipList == null || connectionState.ipList.isEmpty();
        boolean isConnectTONetWork = NetworkType.isConnectTONetWork(this.context.getApplicationContext());
        if (!paramsMissing && (getConnectionStatus() == IMConnectionStatus.NO_NETWORK || getConnectionStatus() == IMConnectionStatus.IM_IDLE) && isConnectTONetWork) {
            Threads.cancelMainTask(task);
            Threads.runOnMain(task);
        }
        return paramsMissing && isConnectTONetWork;
    }

    public final void connect(boolean notifyCallback, boolean debug, ImEventCallback imEventCallback) {
        ConnectionState connectionState;
        boolean z = false;
        long currentTimeMillis = System.currentTimeMillis();
        ImLogger.logLogin(this.logTag, "S1-ImCore Connect: Check Connection Status Begin!", debug);
        IMConnectionStatus connectionStatus = this.getConnectionStatus();
        // Any of these four statuses means an attempt is active or established, so the call is
        // refused with 10003 at the end of the method.
        if (connectionStatus != IMConnectionStatus.CONNECTED && connectionStatus != IMConnectionStatus.CONNECTING && connectionStatus != IMConnectionStatus.CONN_WAIT_JOIN && connectionStatus != IMConnectionStatus.TESTING) {
            ImLogger.logLogin(this.logTag, "S1-ImCore Connect: Check Connection Status Done!", debug);
            // The same timestamp becomes connectSeq and is given to SocketConnector, which ties
            // its later result to this attempt.
            this.connectSeq = currentTimeMillis;
            this.setConnectionStatus(IMConnectionStatus.CONNECTING);
            ImLogger.logLogin(this.logTag, "S2-ImCore Connect: Check Login Input Params Begin!", debug);
            if (this.connState == null || this.connState.ipList == null || this.connState.ipList.isEmpty()) {
                z = true;
            }
            // Missing IPs are reported as 10004. IM_IDLE is applied straight to ConnectionState,
            // so the retry handling and the log line of updateConnectionStatus are skipped.
            if (z) {
                connectionState = this.connState;
                IMConnectionStatus iMConnectionStatus = IMConnectionStatus.IM_IDLE;
                synchronized (connectionState) {
                    connectionState.applyStatus(iMConnectionStatus, null, "Http Params Are Wrong!");
                }
                imEventCallback.onError(10004, "Login Input Params Someting Wrong!");
                ImLogger.logLogin(this.logTag, "S2-ImCore Connect: Login Input Params Someting Wrong!", debug);
                return;
            }
            ImLogger.logLogin(this.logTag, "S2-ImCore Connect: Check Login Input Params Done!", debug);
            ImLogger.logLogin(this.logTag, "S3-ImCore Connect: Login IPs Process DarkRoom Filter!", debug);
            // Skip IPs that failed within the last five minutes; if none remain, retry all of them.
            ArrayList<ServerAddress> inputIps = this.connState.ipList;
            ConcurrentHashMap<String, Long> darkRoom = (ConcurrentHashMap<String, Long>) DarkRoomCache.instance.failedIps;
            ArrayList<ServerAddress> connectIPs = new ArrayList<>();
            // Example: an IP that failed 2 minutes ago is dropped and one that failed 6 minutes
            // ago is kept, since only failures older than 300000 ms pass.
            if (inputIps != null && inputIps.size() > 0) {
                for (ServerAddress ipRecord : inputIps) {
                    if (darkRoom.containsKey(ipRecord.ip)) {
                        Long failTime = darkRoom.get(ipRecord.ip);
                        if (failTime != null && System.currentTimeMillis() - failTime > 300000L) {
                            connectIPs.add(ipRecord);
                        }
                        continue;
                    }
                    connectIPs.add(ipRecord);
                }
            }
            // When every IP was filtered out, their entries are cleared from the cache and the
            // full list is tried rather than failing with no candidates.
            if (connectIPs.isEmpty()) {
                for (ServerAddress ipRecord : inputIps) {
                    ((ConcurrentHashMap<String, Long>) DarkRoomCache.instance.failedIps).remove(ipRecord.ip);
                    connectIPs.add(ipRecord);
                }
            }
            // The filtered list replaces ipList, so later connects start from it rather than from
            // the original input.
            this.connState.ipList = connectIPs;
            String str = this.logTag;
            StringBuilder append = new StringBuilder("S3-ImCore Connect: Input Login IPs are ");
            String ipsText = null;
            // If building the text throws, ipsText stays null and the log shows the word null.
            try {
                StringBuilder ipsBuilder = new StringBuilder();
                for (ServerAddress ipRecord : connectIPs) {
                    ipsBuilder.append(ipRecord.ip);
                    ipsBuilder.append(":");
                    ipsBuilder.append(ipRecord.port);
                    ipsBuilder.append(";");
                }
                ipsText = ipsBuilder.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            ImLogger.logLogin(str, append.append(ipsText).toString(), debug);
            ImLogger.logLogin(this.logTag, "S3-ImCore Connect: Start doSocketConnect:connectCount=" + this.connectCount + "  trace=" + Log.getStackTraceString(new Throwable()), debug);
            long now = System.currentTimeMillis();
            // The report is sent only while connectCount is at most 10 and now is within 2000 ms
            // of lastReconnectReportTime; that time moves only when a report is sent.
            if (this.connectCount <= 10 && now - this.lastReconnectReportTime <= 2000L) {
                reportErrorToXdcs("IM-reconnect", this.logTag + "Start doSocketConnect:connectCount=" + this.connectCount + " trace=" + Log.getStackTraceString(new Throwable()));
                this.lastReconnectReportTime = now;
            }
            this.connectCount++;
            ImConfig imConfig = this.config;
            Context context = this.context;
            ConnectionState connectionState2 = this.connState;
            ConnectOptions connectOptions = this.connectOptions;
            // The context carries this manager (d), the debug flag (a), the callback (c) and the
            // notify flag (b); ConnectFailTask and SubModuleInitTask read them back through these
            // fields.
            ConnectContext connectContext = new ConnectContext();
            connectContext.d = this;
            connectContext.a = debug;
            connectContext.c = imEventCallback;
            connectContext.b = notifyCallback;
            // The connector runs on the IO executor and returns its outcome by posting tasks to
            // the main thread.
            SocketConnectTaskWrapper socketTaskWrapper = new SocketConnectTaskWrapper(imConfig, new SocketConnector(imConfig, context, debug, currentTimeMillis, connectionState2, connectContext, connectOptions));
            AbstractExecutorService executorService = Threads.ioExecutor;
            if (executorService != null) {
                executorService.submit(socketTaskWrapper);
                return;
            }
            return;
        }
        imEventCallback.onError(10003, "Connection Status Can't Allow Login! Now Status is " + connectionStatus.code + ":" + connectionStatus.description);
        ImLogger.logLogin(this.logTag, "S1-ImCore Connect.Current ConnStatus Is " + connectionStatus.code + ":" + connectionStatus.description + " Can't Allow Login!", debug);
    }
}

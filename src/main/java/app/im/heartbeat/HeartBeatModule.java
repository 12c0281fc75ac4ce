/*
 * Tracks the connection state, sends heartbeats and decides when the link has gone quiet, acting
 * as listener and connection handler for one ImEventHub. handleConnection creates the two
 * HeartBeatCheckTask objects once; until then checkTask and timeoutTask are null and each
 * scheduling call skips them. A check opens when the periodic task sets inChecking and closes in
 * onReceive when a qualifying frame arrives. The next check is then queued one interval later.
 * lastCheckTime, inChecking and connState are shared between the work-thread tasks, the
 * main-thread notify tasks and these callbacks.
 */
package app.im.heartbeat;

import android.os.Looper;

import app.im.event.ImEventHub;

import app.callbacks.ConnectionStatusListener;
import app.callbacks.MessageListener;
import app.logging.ImLogger;
import com.obratec.ting.android.im.core.constants.IMConnectionStatus;
import com.obratec.ting.android.xmutil.app.AppHelper;

import app.im.session.ConnectOptions;
import lifecycle.Threads;
import protocol.IMProtocolFrame;
import socket.ConnectionHandler;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 心跳管理模块
 *
 * 连接建立后定时发送心跳包，等待服务器的响应；
 * 等待超时即判定连接异常，并通知各连接管理器断开。
 * 收到消息时可重置心跳计时。
 */
public final class HeartBeatModule implements MessageListener, ConnectionStatusListener, ConnectionHandler {

    public static final int DEFAULT_INTERVAL_KIND  = 0;

    /**
     * 日志标签
     */
    public final String logTag;

    /**
     * 最后一次检查时间，用于计算下次心跳检查的延迟
     */
    public volatile long lastCheckTime;

    /**
     * Delay in milliseconds between the end of one check and the next. The default 270000 is 4.5
     * minutes, and it is replaced by conf.backInterval only when that value is above zero.
     */
    public int service$heartbeat$interval = 270000;

    public volatile boolean connectionHandlerRuns = false;

    /**
     * Must be true for shouldCheck, startInstantCheck or the timeout task to do anything.
     */
    public volatile boolean running = false;

    /**
     * True from the moment the periodic task sends a heartbeat until a reply or the timeout ends
     * the check. It is atomic because work-thread tasks and the receive callback both read and set
     * it.
     */
    public final AtomicBoolean inChecking = new AtomicBoolean(false);

    public IMConnectionStatus connState = IMConnectionStatus.IM_IDLE;

    public HeartBeatHandler handler;

    public final ImEventHub connManager;

    public HeartBeatCheckTask checkTask;

    public HeartBeatCheckTask timeoutTask;

    /**
     * 是否任意收到的报文都可结束本次心跳检查并重置计时
     */
    public boolean canSplitMsg = true;

    /**
     * @param connManager   连接管理器
     * @param conf          心跳配置
     * @param lTag          日志tag
     */
    public HeartBeatModule(ImEventHub connManager, ConnectOptions conf, String lTag) {

        this.logTag = lTag;

        //主线程中处理消息的handler
        this.handler = new HeartBeatHandler(this, Looper.getMainLooper(),3);

        this.connManager = connManager;

        //注册监听器
        connManager.d(this);

        // The contains test keeps the module from appearing twice in the same list.
        CopyOnWriteArrayList list = (CopyOnWriteArrayList) connManager.b;
        if (!list.contains(this)) {
            list.add(this);
        }

        CopyOnWriteArrayList classes = (CopyOnWriteArrayList) connManager.t;
        if (!classes.contains(this)) {
            classes.add(this);
        }

        if (conf != null) {
            int defaultTime1 = conf.backInterval;
            int defaultTime2 = conf.frontInterval;
            boolean flag = conf.resetByMsg;

            ImLogger.info(this.logTag, "Set HeartBeat Check Interval! backInterval=" + defaultTime1 + " frontInterval="
                    + defaultTime2 + " resetByMsg=" + flag);

            if (defaultTime1 > 0) {
                service$heartbeat$interval = defaultTime1;
            }

            this.canSplitMsg = flag;

            if(running) {//心跳运行中，按新的间隔重新安排检查
                long clearTimeSpan = System.currentTimeMillis() - this.lastCheckTime;
                if (clearTimeSpan >= service$heartbeat$interval) {
                    //已超过间隔，立即检查
                    this.startInstantCheck();
                }
                else if (running && !inChecking.get()) {
                    Threads.cancelTask(checkTask);

                    HeartBeatCheckTask heartBeatCheckTask = checkTask;

                    // Example: with an interval of 270000 and 200000 ms since the last check,
                    // value is 70000, so the next check runs 70000 ms from now rather than a full
                    // interval later.
                    long value = service$heartbeat$interval - clearTimeSpan;
                    //在剩余时间后执行检查
                    if (heartBeatCheckTask != null) {
                        AppHelper.runOnOnWorkThreadDelayed(heartBeatCheckTask, value);
                    }
                }
            }
        }
    }

    /**
     * 连接状态改变回调，按新状态通知handler
     *
     * @param connStat
     * @param frame
     * @param eString
     */
    @Override
    public void onConnectionChanged(IMConnectionStatus connStat, IMProtocolFrame frame, String eString) {
        IMConnectionStatus tcs = this.connState;
        // If handler is null, the new status is not recorded either, because connState is updated
        // only inside this block.
        if (tcs != connStat && handler != null) {

            ImLogger.info(this.logTag, "HeartBeatModule onConnStateChanged! mConnState=" + tcs
                    + " state=" + connStat + " msg=" + eString);
            // Recorded before dispatch, so ordinals that send no message still update the state
            // that shouldCheck reads. Ordinal 3 sends from any earlier state except TESTING,
            // ordinal 4 only from CONNECTED, and ordinals 0 and 5 to 8 only from CONNECTED or
            // TESTING.
            this.connState = connStat;

            //按新状态的序号分派
            switch (connStat.ordinal()) {
                case 3:
                    if (tcs != IMConnectionStatus.TESTING) {
                        handler.sendEmptyMessage(4097);
                    }
                    return;

                case 4:
                    if (tcs == IMConnectionStatus.CONNECTED) {
                        handler.sendEmptyMessage(4098);
                    }
                    return;

                case 0:
                case 5:
                case 6:
                case 7:
                case 8:
                    if (tcs == IMConnectionStatus.CONNECTED
                            || tcs == IMConnectionStatus.TESTING)
                    {
                        handler.sendEmptyMessage(4099);
                    }
                    return;

                default:
                    return;
            }
        }
    }

    /**
     * 收到报文回调
     *
     * 检查中收到报文则结束本次检查并安排下一次检查，否则按需重置计时
     *
     * @param frame
     */
    @Override
    public void onReceive(IMProtocolFrame frame) {
        // Applies only while a check is open. With canSplitMsg false, only a type 2 frame ends the
        // check, and other frames fall to the else branch.
        if (this.inChecking.get()
                && (this.canSplitMsg
                || frame.type == 2))
        {
            this.lastCheckTime = System.currentTimeMillis();

            ImLogger.info(this.logTag, "HeartBeatModule End Check Report Result! mConnState="
                    + this.connState + " getCheckDelayTimeInMs="
                    + this.service$heartbeat$interval);

            // Cleared before the next check is queued, because shouldCheck in the periodic task
            // refuses to run while inChecking is true.
            this.inChecking.set(false);
            // The timeout task also re-checks inChecking, so even if it still fires it finds the
            // check closed and does nothing.
            Threads.cancelTask(this.timeoutTask);

            if ((this.connState == IMConnectionStatus.CONNECTED || this.connState == IMConnectionStatus.TESTING)
                    && this.handler != null) {
                HeartBeatCheckTask heartBeatCheckTask = this.checkTask;
                long value = this.service$heartbeat$interval;
                if (heartBeatCheckTask != null) {
                    //间隔时间后执行下一次检查
                    AppHelper.runOnOnWorkThreadDelayed(heartBeatCheckTask, value);
                }
            }
            // Posted with disconnect false, so any manager still in TESTING moves to CONNECTED now
            // that the link has answered.
            Threads.runOnMain(new ConnStateNotifyTask(this, false, -1, null));
        }
        else {
            // With canSplitMsg true, any frame outside a check restarts the interval measured from
            // lastCheckTime.
            if (this.canSplitMsg) {
                this.lastCheckTime = System.currentTimeMillis();
            }
            if (frame.type == 1) {
                ImEventHub cc = this.connManager;
                if (this.shouldCheck() && cc != null) {
                    cc.l(true, new HeartBeatReplyCallback(this));
                }
            }
        }
    }



    /**
     * Single gate for starting a check: the module is running, no check is open, and the state is
     * CONNECTED or TESTING.
     */
    public boolean shouldCheck() {
        IMConnectionStatus connectionStatus = this.connState;
        return this.running && !this.inChecking.get()
                &&(connectionStatus ==IMConnectionStatus.CONNECTED
                    ||connectionStatus == IMConnectionStatus.TESTING);
    }

    /**
     * 立即执行一次心跳检查
     */
    public void startInstantCheck() {
        ImLogger.info(this.logTag, "Start Instant HeartBeat Check!isHeartBeatRunning=" + this.running + " isInChecking=" + this.inChecking.get());
        // An open check is never interrupted; the call is ignored while inChecking is true.
        if (this.running
                && !this.inChecking.get())
        {
            Threads.cancelTask(this.checkTask);
            HeartBeatCheckTask heartBeatCheckTask = this.checkTask;
            // Null until handleConnection has run, so calls made before the connection is set up
            // do nothing.
            if (heartBeatCheckTask != null) {
                AppHelper.runOnWorkThread(heartBeatCheckTask);
            }
        }
    }

    /**
     * 连接建立后初始化心跳任务，仅执行一次
     * @param socket
     * @param in
     * @param out
     */
    @Override
    public void handleConnection(Socket socket, InputStream in, OutputStream out) {
        // Repeated connection callbacks return here, which keeps the first pair of tasks and calls
        // h only once.
        if (this.connectionHandlerRuns) {
            return;
        }

        ImLogger.logInit(this.logTag, "Heartbeat Module Inited After IM Connect!");

        //超时检查任务
        this.timeoutTask = new HeartBeatCheckTask(this, 0);

        //定时检查任务
        this.checkTask = new HeartBeatCheckTask(this, 1);

        this.connManager.h(this);
        this.connectionHandlerRuns = true;
    }
}

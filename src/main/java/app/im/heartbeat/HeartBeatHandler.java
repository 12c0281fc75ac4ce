/*
 * Applies heartbeat state changes on the handler's Looper by mutating the HeartBeatModule it
 * shares with the heartbeat callbacks: the running flag, inChecking, lastCheckTime and the
 * scheduled check and timeout tasks.
 */
package app.im.heartbeat;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.obratec.ting.android.xmutil.app.AppHelper;

import lifecycle.Threads;

/**
 * Main-thread switch of the heartbeat: 4097 connected (start checking every interval),
 * 4098 connection under test (check now), 4099 connection gone (stop).
 */
public final class HeartBeatHandler extends Handler {
    public final HeartBeatModule module;
    public final int kind;

    public HeartBeatHandler(HeartBeatModule module, Looper looper, int kind) {
        super(looper);
        this.module = module;
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message msg) {
        HeartBeatModule heartBeat = module;
        switch (msg.what) {
            case 4097:
                // Clearing inChecking drops any check left over from a previous connection, and
                // cancelling before rescheduling keeps at most one pending check.
                heartBeat.running = true;
                heartBeat.inChecking.set(false);
                heartBeat.lastCheckTime = System.currentTimeMillis();
                Threads.cancelTask(heartBeat.checkTask);
                if (heartBeat.checkTask != null) {
                    // The first check runs one full interval after the connection is reported, not
                    // immediately.
                    AppHelper.runOnOnWorkThreadDelayed(heartBeat.checkTask, heartBeat.service$heartbeat$interval);
                }
                return;
            case 4098:
                heartBeat.startInstantCheck();
                return;
            case 4099:
                // Stopping cancels both the periodic check and any pending timeout, so neither
                // fires after the connection is gone.
                heartBeat.running = false;
                heartBeat.inChecking.set(false);
                Threads.cancelTask(heartBeat.checkTask);
                Threads.cancelTask(heartBeat.timeoutTask);
                return;
            // Any other message code is ignored.
            default:
        }
    }
}

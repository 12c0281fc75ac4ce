/*
 * Runs one heartbeat step and reads and writes the module's shared inChecking flag. In mode 0 it
 * acts as the timeout: if a check is still open when it runs, it closes the check and posts a
 * disconnect notice. Any other mode starts a check. A check stays open from the moment inChecking
 * is set here until HeartBeatModule.onReceive sees a reply or the timeout run clears it.
 */
package app.im.heartbeat;

import app.im.event.ImEventHub;

import app.logging.ImLogger;
import app.im.callback.ImCallbackHandler;
import lifecycle.Threads;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 心跳检查任务
 * mode为0：超时检查，仍在检查中则判定为超时并通知断开连接
 * 其他：发送一次心跳检查
 *
 * @see HeartBeatModule#timeoutTask
 * @see HeartBeatModule#checkTask
 */
public final class HeartBeatCheckTask implements Runnable {

    public final int mode;

    public final HeartBeatModule module;

    /**
     * @param heartModule   执行心跳检查的模块
     * @param mode          任务模式,0超时检查/其他为定时检查
     */
    public HeartBeatCheckTask(HeartBeatModule heartModule, int mode) {
        this.mode = mode;
        this.module = heartModule;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0://超时检查任务
                // Does nothing when the module is stopped or a reply already arrived, because
                // onReceive clears inChecking before anything else.
                if (this.module.running && this.module.inChecking.get()) {
                    //仍在检查中，心跳未得到响应，判定为超时
                    this.module.inChecking.set(false);

                    //通知各连接断开
                    Threads.runOnMain(
                            new ConnStateNotifyTask(
                                    this.module,
                                    true,
                                    10012,
                                    "Heart Check TimeOut!"
                            )
                    );
                    ImLogger.logException(null, this.module.logTag, "HeartBeatModule Get TimeOut Error !");
                }
                return;

            default://定时检查任务

                HeartBeatModule heartBeatModule = this.module;
                AtomicBoolean inCheck = heartBeatModule.inChecking;
                ImLogger.info(heartBeatModule.logTag, "HeartBeatModule Check Runnable! mConnState=" + heartBeatModule.connState);
                // shouldCheck is false while a check is open, so a second run before the reply
                // sends no extra heartbeat.
                if (heartBeatModule.shouldCheck()) {
                    inCheck.set(true);//先设置为检查中
                    ImEventHub cc = heartBeatModule.connManager;
                    if (cc != null) {
                        //发送心跳包
                        cc.l(false, new ImCallbackHandler(this,9));
                    }
                    else {
                        // Nothing was sent, so the flag is cleared again; left set, shouldCheck
                        // would refuse every later check.
                        inCheck.set(false);
                    }
                }
                return;
        }
    }
}

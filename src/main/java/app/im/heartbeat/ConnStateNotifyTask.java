/*
 * Pushes one connection-state change to every connection manager listed in the heartbeat module's
 * event hub, and the heartbeat code posts it to the main thread. With disconnect false it only
 * moves managers in TESTING to CONNECTED. With disconnect true it moves CONNECTED or TESTING
 * managers to DISCONNECTED. Managers in any other state are left alone, and reason is passed along
 * as the status description.
 */
package app.im.heartbeat;

import app.im.event.ImEventHub;

import com.obratec.ting.android.im.core.constants.IMConnectionStatus;

import connection2.ConnectionManager;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 根据传入的参数disconnect，通知各连接管理器的连接状态
 */
public final class ConnStateNotifyTask implements Runnable {

    /**
     * 心跳模块
     */
    public final HeartBeatModule module;

    /**
     * 解连标记 true 解连
     */
    public final boolean disconnect;

    /**
     * 状态变化描述
     */
    public final String reason;


    /**
     * @param heartModule   心跳模块
     * @param disconnect    解连标记
     * @param code          通知码
     * @param reason        通知文字描述
     */
    public ConnStateNotifyTask(HeartBeatModule heartModule, boolean disconnect, int code, String reason) {
        this.module = heartModule;
        this.disconnect = disconnect;
        this.reason = reason;
    }


    /**
     * 遍历所有连接管理器，更新连接状态
     */
    @Override
    public final void run() {
        ImEventHub cc = this.module.connManager;
        if (cc != null) {
            // Iterating a CopyOnWriteArrayList walks a snapshot, so managers added or removed
            // while this loop runs do not make it throw.
            CopyOnWriteArrayList<ConnectionManager> cml = (CopyOnWriteArrayList<ConnectionManager>) cc.e;
            for(ConnectionManager cm : cml ) {
                if (!disconnect) {//不需要解连
                    if (cm.getConnectionStatus() == IMConnectionStatus.TESTING) {
                        //当前处于测试状态，设置为已连接，并更新描述
                        cm.setInputStream(IMConnectionStatus.CONNECTED, reason);
                    }
                } else {//需要解连
                    if (cm.getConnectionStatus() == IMConnectionStatus.CONNECTED
                            || cm.getConnectionStatus() == IMConnectionStatus.TESTING) {
                        //当前处于测试状态或已连接状态，设置为 DISCONNECTED 状态，并更新描述
                        cm.setInputStream(IMConnectionStatus.DISCONNECTED, reason);
                    }
                }
            }
        }
    }
}

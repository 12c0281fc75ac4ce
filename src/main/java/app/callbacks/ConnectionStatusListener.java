/*
 * Callback for connection state changes; each call passes the new IMConnectionStatus, the protocol
 * frame that came with it, and a trace id string.
 */
package app.callbacks;

import com.obratec.ting.android.im.core.constants.IMConnectionStatus;

import protocol.IMProtocolFrame;

public interface ConnectionStatusListener {

    /**
     * 连接状态变化回调
     * @param status 新的连接状态
     */
    void onConnectionChanged(
            IMConnectionStatus status,
            IMProtocolFrame frame,
            String traceId
    );
}

/*
 * Mutable state of one IM connection. applyStatus is the single step that both stores a new status
 * and passes it on to the hub's listeners.
 */
package app.im.state;

import app.callbacks.ConnectionStatusListener;
import app.im.event.ImEventHub;
import app.im.session.ServerAddress;

import com.obratec.ting.android.im.core.constants.IMConnectionStatus;

import protocol.IMProtocolFrame;

import java.util.ArrayList;

/** Status of one IM connection, the login IPs and the IP in use. */
public final class ConnectionState {
    public volatile IMConnectionStatus status;
    public int attempts;
    public int retryCount;
    public ImEventHub store;
    public String appId;
    public int bizCode;
    public String bizName;
    public ArrayList<ServerAddress> ipList;
    public String host;
    public int port;
    public ServerAddress currentIp;

    /** Stores the status and tells every status listener of the hub. */
    public void applyStatus(IMConnectionStatus newStatus, IMProtocolFrame frame, String detail) {
        // Stored before notifying, so listeners that read status see the new value. With no hub,
        // the status is still stored but no one is told.
        this.status = newStatus;
        if (store != null) {
            for (Object listener : store.b) {
                ((ConnectionStatusListener) listener).onConnectionChanged(newStatus, frame, detail);
            }
        }
    }
}

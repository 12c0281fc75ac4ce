/*
 * Listener that is given each received IMProtocolFrame response to handle.
 */
package app.callbacks;

import protocol.IMProtocolFrame;

public interface MessageListener {
    void onReceive(IMProtocolFrame response);
}

/*
 * Moves the disconnect or kick-out that a read or write loop detected onto a task that pushes one
 * status and message to every connect task registered in the hub's u list.
 */
package app.im.io;

import app.im.event.ImEventHub;

import com.obratec.ting.android.im.core.constants.IMConnectionStatus;

import connection2.ConnectionManager;

import protocol.IMProtocolFrame;

/**
 * Main-thread step after the read or write loop stopped: 23 read failure and 25 write failure
 * disconnect, 24 a kick-out frame.
 */
public final class IoEventTask implements Runnable {
    public final int kind;
    public final Object source;
    public final Object detail;

    public IoEventTask(int kind, Object source, Object detail) {
        this.kind = kind;
        this.source = source;
        this.detail = detail;
    }

    @Override
    public void run() {
        // Kind 25 expects an ImMessageWriter as its source and every other kind an
        // ImMessageReader; any other source fails the cast.
        ImEventHub hub = kind == 25 ? ((ImMessageWriter) source).eventHub : ((ImMessageReader) source).eventHub;
        IMConnectionStatus status = kind == 24 ? IMConnectionStatus.KICK_OUT : IMConnectionStatus.DISCONNECTED;
        // For a kick-out the detail must be the frame, so a frame named x gives "KickOut: x"; for
        // kinds 23 and 25 the detail must be the failure text.
        String message = kind == 24 ? "KickOut: " + ((IMProtocolFrame) detail).messageName : (String) detail;
        for (Object task : hub.u) {
            ((ConnectionManager) task).setInputStream(status, message);
        }
    }
}

/*
 * Plain option holder. Only the heartbeat starts enabled; every other flag starts false and both
 * intervals start at 0 until set.
 */
package app.im.session;

/**
 * Options of one long connection: whether the ping/pong heartbeat runs and its intervals (ms),
 * whether the heartbeat is reset by other traffic, whether to retry, and whether sends fail at once
 * while disconnected.
 */
public final class ConnectOptions {
    public boolean heartbeatEnabled = true;
    public int backInterval;
    public int frontInterval;
    public boolean resetByMsg;
    public boolean isRetry;
    public boolean isSendFailWhenDisconnect;
}

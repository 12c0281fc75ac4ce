/*
 * Immutable per-request send settings, fixed at construction, with two shared presets.
 */
package app.im.message;

/**
 * How one request goes out on the long connection: its frame type, how often it may be resent,
 * how long to wait for the reply, and whether it is the join (login) message.
 */
public final class ImRequestOptions {
    /**
     * The two presets differ only in isJoinMsg; both use type 0, 3 resends and a 5000 ms reply
     * timeout.
     */
    public static final ImRequestOptions DEFAULT = new ImRequestOptions(0, 3, 5000L, false);
    public static final ImRequestOptions LOGIN = new ImRequestOptions(0, 3, 5000L, true);

    public final int type;
    public final int retryCount;
    public final long timeoutMs;
    public final boolean isJoinMsg;

    public ImRequestOptions(int type, int retryCount, long timeoutMs, boolean isJoinMsg) {
        this.type = type;
        this.retryCount = retryCount;
        this.timeoutMs = timeoutMs;
        this.isJoinMsg = isJoinMsg;
    }
}

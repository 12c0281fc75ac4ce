/*
 * Connection state when logging in on another device has kicked this one out, used through the
 * shared KICK_OUT instance.
 */
package connection;

public final class KickOutStatus extends ConnStatus {
    public static final KickOutStatus KICK_OUT = new KickOutStatus("多设备登录已被踢出");

    public KickOutStatus(String message) {
        super(message);
    }

    /**
     * Equality ignores the message, so all KickOutStatus objects compare equal and hash alike.
     */
    @Override
    public final boolean equals(Object others) {
        if (this == others) return true;
        if (!(others instanceof KickOutStatus)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -1331374588;
    }

    @Override
    public final String toString() {
        return "KickOut";
    }

}

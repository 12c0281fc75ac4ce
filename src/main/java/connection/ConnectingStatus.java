/*
 * Connection state while the server connection is being set up, used through the shared CONNECTING
 * instance.
 */
package connection;

public final class ConnectingStatus extends ConnStatus {
    public static final ConnectingStatus CONNECTING = new ConnectingStatus("服务器连接中...");

    public ConnectingStatus(String message) {
        super(message);
    }

    /**
     * Equality checks only the type, so two ConnectingStatus objects with different messages are
     * still equal and share one hash.
     */
    @Override
    public final boolean equals(Object others) {
        if (this == others) return true;
        if (!(others instanceof ConnectingStatus)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 1331853916;
    }

    @Override
    public final String toString() {
        return "Connecting";
    }
}

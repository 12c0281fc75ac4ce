/*
 * Connection state for a successful server connection, used through the shared CONNECTED instance.
 */
package connection;

public final class ConnectedStatus extends ConnStatus {
    public static final ConnectedStatus CONNECTED = new ConnectedStatus("服务器连接成功");

    public ConnectedStatus(String message) {
        super(message);
    }

    /**
     * Every ConnectedStatus equals every other one whatever its message, which agrees with the
     * fixed hashCode; toString also leaves out the message.
     */
    @Override
    public final boolean equals(Object others) {
        if (this == others) return true;
        if (!(others instanceof ConnectedStatus)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 874246885;
    }

    @Override
    public final String toString() {
        return "Connected";
    }

}

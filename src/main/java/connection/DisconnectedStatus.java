/*
 * Connection state after the server connection is lost, used through the shared DISCONNECTED
 * instance.
 */
package connection;

public final class DisconnectedStatus extends ConnStatus {
    public static final DisconnectedStatus DISCONNECTED = new DisconnectedStatus("服务器断开连接");

    public DisconnectedStatus(String message) {
        super(message);
    }

    /**
     * Type alone decides equality: any DisconnectedStatus matches any other, so hashCode has to be
     * a constant.
     */
    @Override
    public final boolean equals(Object others) {
        if (this == others) return true;
        if (!(others instanceof DisconnectedStatus)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 1001869535;
    }

    @Override
    public final String toString() {
        return "Disconnected";
    }

}

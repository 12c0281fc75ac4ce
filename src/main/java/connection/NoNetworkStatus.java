/*
 * Connection state when no network is available, used through the shared NO_NETWORK instance.
 */
package connection;

public final class NoNetworkStatus extends ConnStatus {
    public static final NoNetworkStatus NO_NETWORK = new NoNetworkStatus("当前网络不可用，请检查网络连接");

    public NoNetworkStatus(String message) {
        super(message);
    }

    /**
     * Only the runtime type is compared, so any two NoNetworkStatus objects are equal and share
     * the fixed hash.
     */
    @Override
    public final boolean equals(Object others) {
        if (this == others) return true;
        if (!(others instanceof NoNetworkStatus)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -406447863;
    }

    @Override
    public final String toString() {
        return "NoNetwork";
    }
}

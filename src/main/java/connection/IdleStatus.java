/*
 * Connection state before the service has started, used through the shared IDLE instance.
 */
package connection;

public final class IdleStatus extends ConnStatus {
    public static final IdleStatus IDLE = new IdleStatus("服务未启动");

    public IdleStatus(String message) {
        super(message);
    }

    /**
     * Every IdleStatus is equal to every other one whatever its message, which agrees with the
     * constant hashCode.
     */
    @Override
    public final boolean equals(Object others) {
        if (this == others) return true;
        if (!(others instanceof IdleStatus)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -1672624520;
    }

    @Override
    public final String toString() {
        return "Idle";
    }
}

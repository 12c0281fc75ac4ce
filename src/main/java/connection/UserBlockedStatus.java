package connection;

public final class UserBlockedStatus extends ConnStatus {
    public static final UserBlockedStatus USER_BLOCKED = new UserBlockedStatus("当前已被服务器拉黑");

    public UserBlockedStatus(String message) {
        super(message);
    }

    /**
     * Only the type is checked, so every UserBlockedStatus equals USER_BLOCKED and shares its
     * hash.
     */
    @Override
    public final boolean equals(Object others) {
        if (this == others) return true;
        if (!(others instanceof UserBlockedStatus)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 584858749;
    }

    @Override
    public final String toString() {
        return "UserBlocked";
    }

}

package connection;

public final class TokenInvalidStatus extends ConnStatus {
    public static final TokenInvalidStatus TOKEN_INVALID = new TokenInvalidStatus("身份令牌失效");

    public TokenInvalidStatus(String message) {
        super(message);
    }

    /**
     * Equal for every TokenInvalidStatus, whatever its message, which matches the constant hash
     * below.
     */
    @Override
    public final boolean equals(Object others) {
        if (this == others) return true;
        if (!(others instanceof TokenInvalidStatus)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -1372456862;
    }

    @Override
    public final String toString() {
        return "TokenInvalid";
    }

}

/*
 * Gives the two ways a user goes offline integer wire codes, with a Wire enum adapter built from
 * the class so protobuf messages can carry them.
 */
package XMC.Base.Model;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum UserOfflineReason implements WireEnum {
    NORMAL_LOGOUT(1),
    HEARTBEAT_TIMEOUT(2);

    public static final ProtoAdapter ADAPTER;
    private final int value;

    static {
        ADAPTER = ProtoAdapter.newEnumAdapter(UserOfflineReason.class);
    }

    UserOfflineReason(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return this.value;
    }
    /**
     * Maps 1 and 2 back to their constants. 0, negatives and any other value return null.
     */
    public static UserOfflineReason fromValue(int value) {
        switch (value) {
            case 1: {
                return NORMAL_LOGOUT;
            }
            case 2: {
                return HEARTBEAT_TIMEOUT;
            }
        }
        return null;
    }
}

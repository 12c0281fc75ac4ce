/*
 * Pairs results of joining with integer codes for protobuf messages, with 0 meaning success. A
 * Wire enum adapter built from the class encodes and decodes them.
 */
package XMC.Base.Model;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum UserJoinErrorCode implements WireEnum {
    SUCCESS(0),
    FAILED_INVALID_TOKEN(101100);

    public static final ProtoAdapter ADAPTER;
    private final int value;

    static {
        ADAPTER = ProtoAdapter.newEnumAdapter(UserJoinErrorCode.class);
    }

    UserJoinErrorCode(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return this.value;
    }
    /**
     * Returns SUCCESS for 0 and FAILED_INVALID_TOKEN for 101100. Every other code returns null.
     */
    public static UserJoinErrorCode fromValue(int value) {
        switch (value) {
            case 0: {
                return SUCCESS;
            }
            case 101100: {
                return FAILED_INVALID_TOKEN;
            }
        }
        return null;
    }
}

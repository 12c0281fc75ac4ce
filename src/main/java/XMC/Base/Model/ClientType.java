/*
 * Maps client platforms to integer wire codes and exposes a Wire enum adapter built from the
 * class, so protobuf messages can carry a platform as a number.
 */
package XMC.Base.Model;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ClientType implements WireEnum {
    CLIENT_TYPE_ANDROID(1),
    CLIENT_TYPE_IOS(2),
    CLIENT_TYPE_WEB(3),
    CLIENT_TYPE_WINDOWS(4),
    CLIENT_TYPE_MACOS(5),
    /**
     * The codes are not contiguous. Values 6 to 9 and 11 to 99 have no constant, so fromValue
     * returns null for them.
     */
    CLIENT_TYPE_HARMONY(10),
    CLIENT_TYPE_SERVER(100);

    public static final ProtoAdapter ADAPTER;
    private final int value;

    static {
        ADAPTER = ProtoAdapter.newEnumAdapter(ClientType.class);
    }

    ClientType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return this.value;
    }
    /**
     * Finds a constant by wire code. For example, 10 gives CLIENT_TYPE_HARMONY and 100 gives
     * CLIENT_TYPE_SERVER, while 0 or any unlisted code returns null.
     */
    public static ClientType fromValue(int value) {
        switch (value) {
            case 1: {
                return CLIENT_TYPE_ANDROID;
            }
            case 2: {
                return CLIENT_TYPE_IOS;
            }
            case 3: {
                return CLIENT_TYPE_WEB;
            }
            case 4: {
                return CLIENT_TYPE_WINDOWS;
            }
            case 5: {
                return CLIENT_TYPE_MACOS;
            }
            case 10: {
                return CLIENT_TYPE_HARMONY;
            }
            case 100: {
                return CLIENT_TYPE_SERVER;
            }
        }
        return null;
    }
}

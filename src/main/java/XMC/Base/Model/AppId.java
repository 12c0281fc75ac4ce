/*
 * Maps four application identifiers to integer codes for protobuf messages. A Wire enum adapter
 * built from the class lets messages encode and decode them by those codes.
 */
package XMC.Base.Model;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AppId implements WireEnum {
    XMLY_MAIN_APP(1),
    XMLY_CHILD_APP(2),
    XMLY_CAR_APP(3),
    XIN_YU(4);

    public static final ProtoAdapter ADAPTER;
    private final int value;

    static {
        ADAPTER = ProtoAdapter.newEnumAdapter(AppId.class);
    }

    AppId(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return this.value;
    }
    /**
     * Reverses getValue. For example, 3 gives XMLY_CAR_APP, and any code outside 1 to 4 returns
     * null.
     */
    public static AppId fromValue(int value) {
        switch (value) {
            case 1: {
                return XMLY_MAIN_APP;
            }
            case 2: {
                return XMLY_CHILD_APP;
            }
            case 3: {
                return XMLY_CAR_APP;
            }
            case 4: {
                return XIN_YU;
            }
        }
        return null;
    }
}

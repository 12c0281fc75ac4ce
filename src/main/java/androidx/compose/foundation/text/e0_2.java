/*
 * Wraps one MutableState and, when invoked, either reads it or writes a boolean into it, with the
 * action chosen by a. Reads return the list held (kind 0) or the LayoutCoordinates held, failing
 * on null (kinds 1 to 3). Writes toggle the value (kind 4), set it through a helper of
 * CityRoleListOverlayKt or SessionFreshNewsKt, or set TRUE or FALSE directly.
 */
package androidx.compose.foundation.text;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.LayoutCoordinates;

import com.calnonia.yuliyuli.ui.city.tab.widgets.CityRoleListOverlayKt;
import com.calnonia.yuliyuli.ui.session.widgets.SessionFreshNewsKt;

import java.util.List;

import kotlin.KotlinNothingValueException;

/**
 * A single lambda class for many kinds, each needing a particular value type in b. Kinds 0 to 3
 * return a value; all other kinds return kotlin.Unit.INSTANCE.
 */
public final class e0_2 implements kotlin.jvm.functions.Function0 {
    /**
     * Selects the branch. Negative values and any value from 22 upward fall to the default branch,
     * which behaves like kind 21.
     */
    public final int a;
    /**
     * Only kind 0 tolerates null here; every other kind calls getValue or setValue on it directly.
     */
    public final MutableState b;

    public e0_2(MutableState mutableState, int i) {
        this.a = i;
        this.b = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (a) {
            case 0: {
                    MutableState mutableState = this.b;
                    if (mutableState != null) {
                        // The held value is cast to List, so for kind 0 the state must hold a List
                        // or null. A null state yields null rather than an error.
                        return (List) mutableState.getValue();
                    }
                    return null;
                }
            case 1: {
                    LayoutCoordinates layoutCoordinates = (LayoutCoordinates) this.b.getValue();
                    // Kinds 1, 2 and 3 are identical: a missing value calls InputLogger.fail and
                    // then throws KotlinNothingValueException, so none of them returns null to the
                    // caller.
                    if (layoutCoordinates == null) {
                        util.InputLogger.fail("Required value was null.");
                        throw new KotlinNothingValueException();
                    }
                    return layoutCoordinates;
                }
            case 2: {
                    LayoutCoordinates layoutCoordinates2 = (LayoutCoordinates) this.b.getValue();
                    if (layoutCoordinates2 == null) {
                        util.InputLogger.fail("Required value was null.");
                        throw new KotlinNothingValueException();
                    }
                    return layoutCoordinates2;
                }
            case 3: {
                    LayoutCoordinates layoutCoordinates3 = (LayoutCoordinates) this.b.getValue();
                    if (layoutCoordinates3 == null) {
                        util.InputLogger.fail("Required value was null.");
                        throw new KotlinNothingValueException();
                    }
                    return layoutCoordinates3;
                }
            case 4: {
                    MutableState mutableState2 = this.b;
                    // Reads the current Boolean and writes its negation, so the state must already
                    // hold a non-null Boolean. Calling it twice restores the original value.
                    mutableState2.setValue(Boolean.valueOf(!((Boolean) mutableState2.getValue()).booleanValue()));
                    break;
                }
            case 5: {
                    // Kind 5 passes true to setStateValue; kinds 6 and 7 pass false.
                    CityRoleListOverlayKt.setStateValue(this.b, true);
                    break;
                }
            case 6: {
                    CityRoleListOverlayKt.setStateValue(this.b, false);
                    break;
                }
            case 7: {
                    CityRoleListOverlayKt.setStateValue(this.b, false);
                    break;
                }
            case 8: {
                    // Kinds 8 to 20 write a constant directly: TRUE for 9, 11, 12, 15, 16, 17 and
                    // 19, and FALSE for 8, 10, 13, 14, 18 and 20.
                    this.b.setValue(Boolean.FALSE);
                    break;
                }
            case 9: {
                    this.b.setValue(Boolean.TRUE);
                    break;
                }
            case 10: {
                    this.b.setValue(Boolean.FALSE);
                    break;
                }
            case 11: {
                    this.b.setValue(Boolean.TRUE);
                    break;
                }
            case 12: {
                    this.b.setValue(Boolean.TRUE);
                    break;
                }
            case 13: {
                    this.b.setValue(Boolean.FALSE);
                    break;
                }
            case 14: {
                    this.b.setValue(Boolean.FALSE);
                    break;
                }
            case 15: {
                    this.b.setValue(Boolean.TRUE);
                    break;
                }
            case 16: {
                    this.b.setValue(Boolean.TRUE);
                    break;
                }
            case 17: {
                    this.b.setValue(Boolean.TRUE);
                    break;
                }
            case 18: {
                    this.b.setValue(Boolean.FALSE);
                    break;
                }
            case 19: {
                    this.b.setValue(Boolean.TRUE);
                    break;
                }
            case 20: {
                    this.b.setValue(Boolean.FALSE);
                    break;
                }
            case 21: {
                    // Kind 21 and the default branch both pass false to setBooleanState.
                    SessionFreshNewsKt.setBooleanState(this.b, false);
                    break;
                }
            default: {
                    SessionFreshNewsKt.setBooleanState(this.b, false);
                    break;
                }
        }
        return kotlin.Unit.INSTANCE;
    }
}

/*
 * Click callback with two behaviors chosen by the constructor. The first form writes the index
 * into a MutableIntState and sets the other state to true. The second stores the index as an
 * Integer in the state passed first and sets the other one to true through
 * SessionFreshNewsKt.setBooleanState.
 */
package com.calnonia.yuliyuli.ui.roledetail.album;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import com.calnonia.yuliyuli.ui.session.widgets.SessionFreshNewsKt;

import java.util.List;

import kotlin.Unit;

public final class RoleAlbumItemAction implements kotlin.jvm.functions.Function0 {
    // Selects which of the merged callbacks runs; set by the constructor used.
    public final int $kind;
    public final int $index;
    public final MutableState $indexState;
    public final MutableState $selectedState;

    /**
     * Used by RoleAlbumGridItemContent; for example, index 3 makes invoke set the int state to 3
     * and the selected state to TRUE.
     */
    public RoleAlbumItemAction(int index, MutableIntState indexState, MutableState selectedState) {
        this.$kind = 0;
        this.$index = index;
        this.$indexState = indexState;
        this.$selectedState = selectedState;
    }

    public RoleAlbumItemAction(int index, MutableState selectedState, MutableState indexState) {
        this.$kind = 1;
        this.$index = index;
        this.$selectedState = selectedState;
        this.$indexState = indexState;
    }

    @Override
    public final Object invoke() {
        int kind = this.$kind;
        Unit unit = Unit.INSTANCE;
        int index = this.$index;
        MutableState selectedState = this.$selectedState;
        MutableState indexState = this.$indexState;
        switch (kind) {
            // The MutableIntState cast below holds because only the first constructor sets kind 0,
            // and that constructor takes a MutableIntState.
            case 0:
                float cornerRadius = RoleAlbumScreenKt.cornerRadius;
                ((MutableIntState) indexState).setIntValue(index);
                selectedState.setValue(Boolean.TRUE);
                return unit;
            default:
                List moments = SessionFreshNewsKt.moments;
                selectedState.setValue(Integer.valueOf(index));
                SessionFreshNewsKt.setBooleanState(indexState, true);
                return unit;
        }
    }
}

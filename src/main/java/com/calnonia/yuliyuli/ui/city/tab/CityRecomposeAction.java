/*
 * Forwards a recomposition request to one of four composables, replaying the captured lock flag,
 * callback and changed mask on each call. The first constructor pins kind to 3 and stores a
 * selection manager, which only the default branch casts back. The second constructor stores a
 * Function0 and takes kind from its last argument, so callers must pass 0, 1 or 2 to match the
 * Function0 cast in those branches.
 */
package com.calnonia.yuliyuli.ui.city.tab;

import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.selection.s0;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import com.calnonia.yuliyuli.ui.profile.edit.ProfileEditScreenKt;
import com.calnonia.yuliyuli.ui.stardream.scene.StarDreamSceneScreenKt;

/**
 * Recomposition callback shared by several composables; {@code kind} selects which one is called.
 */
public final class CityRecomposeAction implements Function2 {
    public final int kind;
    public final Object onAction;
    public final boolean locked;
    public final int changed;

    public CityRecomposeAction(s0 selectionManager, boolean z, int i) {
        this.kind = 3;
        this.onAction = selectionManager;
        this.locked = z;
        this.changed = i;
    }

    public CityRecomposeAction(boolean z, Function0 function0, int i, int i2) {
        this.kind = i2;
        this.locked = z;
        this.onAction = function0;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Object obj3 = this.onAction;
        boolean z = this.locked;
        int i2 = this.changed;
        // Example: new CityRecomposeAction(true, cb, 5, 2) reaches case 2 and calls
        // showMemberLockedEntry(true, cb, composer, 5).
        switch (i) {
            case 0:
                Function0 function0 = (Function0) obj3;
                Composer composer = (Composer) obj;
                CityScreenKt.rerenderCityRightMenuToggle(z, function0, composer, i2);
                return Unit.INSTANCE;
            case 1:
                Function0 function02 = (Function0) obj3;
                Composer composer2 = (Composer) obj;
                ProfileEditScreenKt.bottomBar(z, function02, composer2, i2);
                return Unit.INSTANCE;
            case 2:
                Function0 function03 = (Function0) obj3;
                Composer composer3 = (Composer) obj;
                StarDreamSceneScreenKt.showMemberLockedEntry(z, function03, composer3, i2);
                return Unit.INSTANCE;
            default:
                s0 selectionManager = (s0) obj3;
                Composer composer4 = (Composer) obj;
                CoreTextFieldKt.e(selectionManager, z, composer4, i2);
                return Unit.INSTANCE;
        }
    }
}

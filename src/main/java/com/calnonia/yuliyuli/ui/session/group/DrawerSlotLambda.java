/*
 * Renders one of three composables, chosen by variant, passing each the same visible flag, dismiss
 * and action callbacks, and a recomputed changed mask: 0 draws SelectGroupFriendsTopBar, 1 draws
 * StarDreamDetailSettingsDrawer, and every other value draws CharacterDetailsSettingsDrawer.
 * invoke receives a composer and an Integer and always returns Unit.
 */
package com.calnonia.yuliyuli.ui.session.group;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.calnonia.yuliyuli.ui.stardream.detail.StarDreamDetailScreenKt;
import com.calnonia.yuliyuli.ui.widgets.view.side.SideDrawerKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DrawerSlotLambda implements Function2 {
    // Selects which composable this lambda renders
    public final int variant;
    public final boolean visible;
    public final Function0 onDismiss;
    public final Function0 onAction;
    public final int changedFlags;

    public DrawerSlotLambda(boolean visible, Function0 onDismiss, Function0 onAction, int changedFlags, int variant) {
        this.variant = variant;
        this.visible = visible;
        this.onDismiss = onDismiss;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.variant) {
            // Variant 0 sets the force bit and updates the captured changedFlags.
            case 0:
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                // All three branches build the same mask, the captured changedFlags ORed with 1,
                // so a change to it must be made in each branch.
                SelectGroupFriendsScreenKt.SelectGroupFriendsTopBar(this.visible, this.onDismiss, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
            case 1:
                Composer composer2 = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                StarDreamDetailScreenKt.StarDreamDetailSettingsDrawer(this.visible, this.onDismiss, this.onAction, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
            // Any variant other than 0 or 1, negatives included, ends up here.
            default:
                Composer composer3 = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                SideDrawerKt.CharacterDetailsSettingsDrawer(this.visible, this.onDismiss, this.onAction, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}

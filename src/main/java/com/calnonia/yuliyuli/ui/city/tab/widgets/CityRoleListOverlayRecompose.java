/*
 * Restart callback for CityRoleListOverlay. It keeps one call's roles, avatar resource list,
 * confirm gender and id, visibility flag, callbacks and modifier, and replays them in the same
 * order when Compose re-runs the scope.
 */
package com.calnonia.yuliyuli.ui.city.tab.widgets;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import java.util.List;

public final class CityRoleListOverlayRecompose implements Function2 {
    public final List roles;
    public final List supplementalRoleAvatarResIds;
    public final int roleConfirmGender;
    /**
     * This role id is nullable and is forwarded unchanged.
     */
    public final Long roleConfirmId;
    public final boolean showRoleConfirm;
    public final Function1 onRoleSelected;
    public final Function2 onConfirm;
    public final Function1 onDismiss;
    public final Function1 onFilterChanged;
    public final Function1 onSearchChanged;
    public final Modifier modifier;
    public final int changed;
    public final int changed1;
    public final int defaultFlags;

    public CityRoleListOverlayRecompose(List list, List list2, int i, Long l, boolean z, Function1 function1, Function2 function2, Function1 function12, Function1 function13, Function1 function14, Modifier modifier, int i2, int i3, int i4) {
        this.roles = list;
        this.supplementalRoleAvatarResIds = list2;
        this.roleConfirmGender = i;
        this.roleConfirmId = l;
        this.showRoleConfirm = z;
        this.onRoleSelected = function1;
        this.onConfirm = function2;
        this.onDismiss = function12;
        this.onFilterChanged = function13;
        this.onSearchChanged = function14;
        this.modifier = modifier;
        this.changed = i2;
        this.changed1 = i3;
        this.defaultFlags = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Only the first mask has its lowest bit set before updateChangedFlags. The second mask is
        // normalized as is, defaultFlags passes untouched, and the second recomposer argument is
        // ignored.
        CityRoleListOverlayKt.CityRoleListOverlay(this.roles, this.supplementalRoleAvatarResIds, this.roleConfirmGender, this.roleConfirmId, this.showRoleConfirm, this.onRoleSelected, this.onConfirm, this.onDismiss, this.onFilterChanged, this.onSearchChanged, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}

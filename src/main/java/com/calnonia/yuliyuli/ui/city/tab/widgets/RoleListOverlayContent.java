/*
 * Captures every argument of CityRoleListOverlayKt.drawRoleFilterDrawer and replays them each time
 * it is invoked with a composer. This lets the drawer be passed around as a plain two-argument
 * function.
 */
package com.calnonia.yuliyuli.ui.city.tab.widgets;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

public final class RoleListOverlayContent implements kotlin.jvm.functions.Function2 {
    public final List roles;
    public final int visibleCount;
    /**
     * Null is forwarded to the drawer unchanged.
     */
    public final Long selectedId;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final kotlin.jvm.functions.Function1 onDismiss;
    public final kotlin.jvm.functions.Function0 onConfirm;
    public final kotlin.jvm.functions.Function0 onCancel;
    public final kotlin.jvm.functions.Function0 onRefresh;
    public final Modifier modifier;
    /**
     * Change masks recorded when the instance was built. invoke forwards these rather than its own
     * second argument, which it ignores.
     */
    public final int changed;
    public final int changedDefault;

    /**
     * Parameters follow the drawer's argument order. Adding a drawer argument means keeping a new
     * field, a new parameter and the forwarding call in step.
     */
    public RoleListOverlayContent(List roles, int visibleCount, Long selectedId, kotlin.jvm.functions.Function1 onSelect, kotlin.jvm.functions.Function1 onDismiss, kotlin.jvm.functions.Function0 onConfirm, kotlin.jvm.functions.Function0 onCancel, kotlin.jvm.functions.Function0 onRefresh, Modifier modifier, int changed, int changedDefault) {
        this.roles = roles;
        this.visibleCount = visibleCount;
        this.selectedId = selectedId;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.onRefresh = onRefresh;
        this.modifier = modifier;
        this.changed = changed;
        this.changedDefault = changedDefault;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        CityRoleListOverlayKt.drawRoleFilterDrawer(this.roles, this.visibleCount, this.selectedId, this.onSelect, this.onDismiss, this.onConfirm, this.onCancel, this.onRefresh, this.modifier, (Composer) composer, this.changed, this.changedDefault);
        return kotlin.Unit.INSTANCE;
    }
}

/*
 * Restart callback for the CityMap composable: it captures every argument of one CityMap call and
 * replays them when Compose re-runs that scope. The fields follow CityMap's parameter order, so a
 * change to CityMap's signature must be mirrored in the constructor, the fields and invoke
 * together.
 */
package com.calnonia.yuliyuli.ui.city.tab.widgets;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import com.calnonia.yuliyuli.data.roledetail.model.RoleCurrentStarDream;

import java.util.List;

public final class CityMapRecompose implements Function2 {
    public final String cityId;
    public final String cityName;
    public final List items;
    public final boolean showOverlay;
    /**
     * This id is nullable and is forwarded as is, so CityMap may receive no selected id.
     */
    public final Long selectedId;
    public final RoleCurrentStarDream currentStarDream;
    public final boolean isLoading;
    public final String errorText;
    public final Function1 onCharacterClick;
    public final Function0 onRoleClick;
    public final Function1 onFilterChanged;
    public final Function1 onSearchChanged;
    public final Function1 onDismiss;
    public final boolean expanded;
    public final Function0 onConfirm;
    public final Modifier modifier;
    /**
     * Two changed masks and a third int are kept because CityMap takes them as three separate
     * trailing arguments.
     */
    public final int changed;
    public final int changed1;
    public final int defaultFlags;

    public CityMapRecompose(String str, String str2, List list, boolean z, Long l, RoleCurrentStarDream roleCurrentStarDream, boolean z2, String str3, Function1 function1, Function0 function0, Function1 function12, Function1 function13, Function1 function14, boolean z3, Function0 function02, Modifier modifier, int i, int i2, int i3) {
        this.cityId = str;
        this.cityName = str2;
        this.items = list;
        this.showOverlay = z;
        this.selectedId = l;
        this.currentStarDream = roleCurrentStarDream;
        this.isLoading = z2;
        this.errorText = str3;
        this.onCharacterClick = function1;
        this.onRoleClick = function0;
        this.onFilterChanged = function12;
        this.onSearchChanged = function13;
        this.onDismiss = function14;
        this.expanded = z3;
        this.onConfirm = function02;
        this.modifier = modifier;
        this.changed = i;
        this.changed1 = i2;
        this.defaultFlags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Only the first mask gets its lowest bit set before updateChangedFlags. The second mask
        // goes through updateChangedFlags unmodified, defaultFlags is passed raw, and the second
        // recomposer argument is never read.
        CityMapKt.CityMap(this.cityId, this.cityName, this.items, this.showOverlay, this.selectedId, this.currentStarDream, this.isLoading, this.errorText, this.onCharacterClick, this.onRoleClick, this.onFilterChanged, this.onSearchChanged, this.onDismiss, this.expanded, this.onConfirm, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}

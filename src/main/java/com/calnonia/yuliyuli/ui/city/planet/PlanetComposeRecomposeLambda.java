/*
 * Recompose callback that re-invokes one of two composables with arguments captured at
 * construction. The five-argument constructor sets mode 2 and stores an onClick and a Modifier for
 * RoleAboutFragmentKt.RoleAboutAlbumCard. The six-argument constructor takes its mode from the
 * caller and stores a list and a selection callback; modes 0 and 1 both call SwitchPlanetCarousel
 * in the same way. Fields primary and secondary change type with the mode, so a mode that does not
 * match the constructor used makes the casts throw ClassCastException.
 */
package com.calnonia.yuliyuli.ui.city.planet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.calnonia.yuliyuli.ui.roledetail.RoleAboutFragmentKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PlanetComposeRecomposeLambda implements Function2 {
    /**
     * Any value other than 0 or 1 takes the RoleAboutAlbumCard branch.
     */
    public final int mode;
    public final int index;
    public final Object primary;
    public final Object secondary;
    public final int changed;
    public final int defaults;

    public PlanetComposeRecomposeLambda(Modifier modifier, Function0 onClick, int index, int changed, int defaults) {
        this.mode = 2;
        this.index = index;
        this.primary = onClick;
        this.secondary = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    public PlanetComposeRecomposeLambda(List list, int index, Function1 onSelect, int changed, int defaults, int mode) {
        this.mode = mode;
        this.primary = list;
        this.index = index;
        this.secondary = onSelect;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0: {
                List list = (List) this.primary;
                Function1 onSelect = (Function1) this.secondary;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // obj2 is cast to Integer and its value is discarded, so a non-Integer argument
                // throws ClassCastException. Bit 0 of changed is set before updateChangedFlags in
                // every branch; for example, changed 4 becomes updateChangedFlags(5).
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SwitchPlanetCarouselKt.SwitchPlanetCarousel(list, this.index, onSelect, composer, updateChangedFlags, this.defaults);
                break;
            }
            case 1: {
                List list = (List) this.primary;
                Function1 onSelect = (Function1) this.secondary;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SwitchPlanetCarouselKt.SwitchPlanetCarousel(list, this.index, onSelect, composer, updateChangedFlags, this.defaults);
                break;
            }
            default: {
                Function0 onClick = (Function0) this.primary;
                Modifier modifier = (Modifier) this.secondary;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                RoleAboutFragmentKt.RoleAboutAlbumCard(this.index, onClick, modifier, composer, updateChangedFlags, this.defaults);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}

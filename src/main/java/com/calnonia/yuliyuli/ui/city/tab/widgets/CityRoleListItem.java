/*
 * Renders one row of a lazy character list. It is called with the item scope, row index, Composer
 * and changed mask. The row looks up the character at that index and finds its location by id
 * among the planet locations. It wraps the three character callbacks in remembered
 * CharacterIdAction instances. Finally, it passes the character, the location name and the three
 * actions to showCityRoleListItem. The constructor's character and location lists are read on
 * every execution, so the index must stay within the character list's bounds.
 */
package com.calnonia.yuliyuli.ui.city.tab.widgets;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.calnonia.yuliyuli.data.bean.PlanetLocation;
import com.calnonia.yuliyuli.data.bean.RegionCharacter;
import com.calnonia.yuliyuli.ui.city.planet.PlanetUtils;

import java.util.Iterator;
import java.util.List;

public final class CityRoleListItem implements Function4 {
    public final List<RegionCharacter> $characters;
    public final Function1 $onCharacterAction;
    public final Function1 $onCharacterDismiss;
    public final Function1 $onCharacterSelect;
    public final List<PlanetLocation> $planetLocations;

    public CityRoleListItem(List<RegionCharacter> characters, List<PlanetLocation> planetLocations, Function1 onCharacterSelect, Function1 onCharacterAction, Function1 onCharacterDismiss) {
        this.$characters = characters;
        this.$planetLocations = planetLocations;
        this.$onCharacterSelect = onCharacterSelect;
        this.$onCharacterAction = onCharacterAction;
        this.$onCharacterDismiss = onCharacterDismiss;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object itemScope, Object num, Object composer, Object num2) {
        // Unboxes the generic arguments and forwards them to the typed overload. A null or
        // non-Number index would throw at this point.
        invoke((LazyItemScope) itemScope, ((Number) num).intValue(), (Composer) composer, ((Number) num2).intValue());
        return kotlin.Unit.INSTANCE;
    }

    @Composable
    public final void invoke(LazyItemScope lazyItemScope, int i, Composer composer, int i2) {
        PlanetLocation location;
        String name;
        int dirty = i2;
        // A caller mask with neither bit 2 nor bit 4 set means the scope's state is unknown. It is
        // then compared: 4 means changed, 2 means the same. The index check below does the same
        // with 32 and 16.
        if ((i2 & 6) == 0) {
            dirty |= composer.changed(lazyItemScope) ? 4 : 2;
        }
        if ((i2 & 48) == 0) {
            dirty |= composer.changed(i) ? 32 : 16;
        }
        // 147 keeps bits 1, 2, 16 and 128, and the result equals 146 only when bits 2, 16 and 128
        // are set and bit 1 is clear. For example, with i2 = 0 and both values unchanged, dirty =
        // 18, and 18 & 147 = 18, which is not 146. The first argument is then true, and the row
        // executes.
        if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // get(i) throws if the index is outside the list.
            RegionCharacter character = this.$characters.get(i);
            composer.startReplaceGroup(86156747);
            // Look up the location the character is currently in.
            Iterator<PlanetLocation> it = this.$planetLocations.iterator();
            while (true) {
                if (!it.hasNext()) {
                    location = null;
                    break;
                }
                location = it.next();
                // This is a linear scan, and the first location whose id matches wins. A character
                // with a null locationId never matches, so the loop ends with location null.
                long planetLocationId = location.getId();
                Long locationId = character.getLocationId();
                if (locationId != null && planetLocationId == locationId.longValue()) {
                    break;
                }
            }
            // An unmatched location and a location with a null name both give the empty string.
            // For example, with locationId 7 and location ids 3 and 5, the result is "".
            String locationName = (location == null || (name = location.getName()) == null) ? "" : name;
            composer.startReplaceGroup(-1936876474);
            Function1 onSelect = this.$onCharacterSelect;
            // A new action is built only when the callback or the character instance changed, or
            // when the slot is still empty. Otherwise, the remembered one is reused.
            boolean selectChanged = composer.changed(onSelect) | composer.changedInstance(character);
            Object selectRemembered = composer.rememberedValue();
            if (selectChanged || selectRemembered == Composer.Companion.getEmpty()) {
                // The remembered slots are read in a fixed order: select, then action, then
                // dismiss. Reordering these blocks would pair each slot with the wrong value.
                selectRemembered = new CharacterIdAction(onSelect, character, 4);
                composer.updateRememberedValue(selectRemembered);
            }
            Function0 selectClick = (Function0) selectRemembered;
            Function1 onAction = this.$onCharacterAction;
            // The helper's result is combined with the character check using a non-short-circuit
            // OR, so both are always evaluated.
            boolean actionChanged = PlanetUtils.isChangedInReplaceGroup(onAction, composer, -1936874076) | composer.changedInstance(character);
            Object actionRemembered = composer.rememberedValue();
            if (actionChanged || actionRemembered == Composer.Companion.getEmpty()) {
                actionRemembered = new CharacterIdAction(onAction, character, 5);
                composer.updateRememberedValue(actionRemembered);
            }
            Function0 actionClick = (Function0) actionRemembered;
            Function1 onDismiss = this.$onCharacterDismiss;
            boolean dismissChanged = PlanetUtils.isChangedInReplaceGroup(onDismiss, composer, -1936871740) | composer.changedInstance(character);
            Object dismissRemembered = composer.rememberedValue();
            if (dismissChanged || dismissRemembered == Composer.Companion.getEmpty()) {
                dismissRemembered = new CharacterIdAction(onDismiss, character, 6);
                composer.updateRememberedValue(dismissRemembered);
            }
            Function0 dismissClick = (Function0) dismissRemembered;
            // This closes the group opened before the remembered callbacks. The next
            // endReplaceGroup closes the outer group opened after reading the character.
            composer.endReplaceGroup();
            CityRoleListOverlayKt.showCityRoleListItem(character, locationName, selectClick, actionClick, dismissClick, composer);
            composer.endReplaceGroup();
            // When tracing is active, the trace event started above is ended before returning.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        // This is reached when shouldExecute returns false, and the row's previous content is
        // kept.
        composer.skipToGroupEnd();
    }
}

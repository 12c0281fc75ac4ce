/*
 * Renders one row of a lazily composed character list. The index the list passes in picks a
 * RegionCharacter from the stored list, and that character's id is compared with the optional
 * selected id. Each of the four single-argument callbacks is wrapped into a remembered no-argument
 * action bound to that character. The character, the selection flag and the four actions then go
 * to showRegionCharacterCardSimple. When the composer reports that nothing changed, the whole body
 * is skipped instead.
 */
package com.calnonia.yuliyuli.ui.city.tab.widgets;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.calnonia.yuliyuli.data.bean.RegionCharacter;

import java.util.List;

public final class CharacterListItem implements kotlin.jvm.functions.Function4 {
    /**
     * Indexed by the position the lazy list passes in, so every index the list asks for must be
     * within its bounds.
     */
    public final List characters;
    public final Long selectedId;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final kotlin.jvm.functions.Function1 onEdit;
    public final kotlin.jvm.functions.Function1 onDelete;
    public final kotlin.jvm.functions.Function1 onMove;

    @Override
    public final Object invoke(Object scope, Object index, Object composer, Object changed) {
        // Bridge for the untyped Function4 call: it unboxes the index and the change mask from
        // Number, forwards them to the typed overload and returns Unit. Arguments of any other
        // type fail the casts.
        invoke((androidx.compose.foundation.lazy.LazyItemScope) scope, ((Number) index).intValue(), (Composer) composer, ((Number) changed).intValue());
        return kotlin.Unit.INSTANCE;
    }

    @Composable
    public final void invoke(androidx.compose.foundation.lazy.LazyItemScope $this$items, int index, Composer composer, int changed) {
        // A zero under mask 6 means the caller did not report on the scope, so the composer is
        // asked and 4 (different) or 2 (same) is recorded. Mask 0x30 does the same for the index,
        // recording 32 or 16.
        if ((changed & 6) == 0) {
            changed |= composer.changed($this$items) ? 4 : 2;
        }
        if ((changed & 0x30) == 0) {
            changed |= composer.changed(index) ? 32 : 16;
        }
        // The first argument is false only when the bits under mask 147 read exactly 146, for
        // example scope same (2), index same (16), bit 128 set and bit 0 clear. If shouldExecute
        // then returns false, the row is skipped.
        if (composer.shouldExecute((changed & 147) != 146, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, changed, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // Throws if index is outside the list.
            RegionCharacter character = (RegionCharacter) this.characters.get(index);
            composer.startReplaceGroup(-746448058);
            long characterId = character.getId();
            Long selectedId = this.selectedId;
            // A null selectedId never matches. With selectedId 7, a character with id 7 gives true
            // and one with id 8 gives false.
            boolean isSelected = selectedId != null && characterId == selectedId.longValue();
            composer.startReplaceGroup(-1409547446);
            // One remembered action per callback, recreated when the callback or the character changes
            kotlin.jvm.functions.Function1 onSelect = this.onSelect;
            // A single | rather than || makes both comparisons run on every pass, so the
            // composer's recorded checks happen in the same order each time.
            boolean invalid$iv$iv = composer.changed(onSelect) | composer.changedInstance(character);
            Object value$iv$iv = composer.rememberedValue();
            if (invalid$iv$iv || value$iv$iv == Composer.Companion.getEmpty()) {
                // The last argument tells the actions apart: 0 for select, 1 for edit, 2 for
                // delete and 3 for move.
                value$iv$iv = new CharacterIdAction(onSelect, character, 0);
                composer.updateRememberedValue(value$iv$iv);
            }
            kotlin.jvm.functions.Function0 onSelectAction = (kotlin.jvm.functions.Function0) value$iv$iv;
            kotlin.jvm.functions.Function1 onEdit = this.onEdit;
            // Same remember pattern as above, except that this callback's change test goes through
            // PlanetUtils.isChangedInReplaceGroup under its own key.
            boolean invalid$iv$iv2 = com.calnonia.yuliyuli.ui.city.planet.PlanetUtils.isChangedInReplaceGroup(onEdit, composer, -1409545241) | composer.changedInstance(character);
            Object value$iv$iv2 = composer.rememberedValue();
            if (invalid$iv$iv2 || value$iv$iv2 == Composer.Companion.getEmpty()) {
                value$iv$iv2 = new CharacterIdAction(onEdit, character, 1);
                composer.updateRememberedValue(value$iv$iv2);
            }
            kotlin.jvm.functions.Function0 onEditAction = (kotlin.jvm.functions.Function0) value$iv$iv2;
            kotlin.jvm.functions.Function1 onDelete = this.onDelete;
            boolean invalid$iv$iv3 = com.calnonia.yuliyuli.ui.city.planet.PlanetUtils.isChangedInReplaceGroup(onDelete, composer, -1409543195) | composer.changedInstance(character);
            Object value$iv$iv3 = composer.rememberedValue();
            if (invalid$iv$iv3 || value$iv$iv3 == Composer.Companion.getEmpty()) {
                value$iv$iv3 = new CharacterIdAction(onDelete, character, 2);
                composer.updateRememberedValue(value$iv$iv3);
            }
            kotlin.jvm.functions.Function0 onDeleteAction = (kotlin.jvm.functions.Function0) value$iv$iv3;
            kotlin.jvm.functions.Function1 onMove = this.onMove;
            boolean invalid$iv$iv4 = com.calnonia.yuliyuli.ui.city.planet.PlanetUtils.isChangedInReplaceGroup(onMove, composer, -1409540782) | composer.changedInstance(character);
            Object value$iv$iv4 = composer.rememberedValue();
            if (invalid$iv$iv4 || value$iv$iv4 == Composer.Companion.getEmpty()) {
                value$iv$iv4 = new CharacterIdAction(onMove, character, 3);
                composer.updateRememberedValue(value$iv$iv4);
            }
            kotlin.jvm.functions.Function0 onMoveAction = (kotlin.jvm.functions.Function0) value$iv$iv4;
            composer.endReplaceGroup();
            // Receives the character, its selection flag and the four remembered actions, all
            // produced inside the replace groups opened above.
            CityRegionCharacterStripKt.showRegionCharacterCardSimple(character, isSelected, onSelectAction, onEditAction, onDeleteAction, onMoveAction, composer);
            composer.endReplaceGroup();
            // The trace end is paired with the start above, and both branches return.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        // Reached only when shouldExecute declined, so the previous output of the row is kept.
        composer.skipToGroupEnd();
    }

    /**
     * Parameter order differs from field order: the four callbacks come first, then selectedId,
     * then the list.
     */
    public CharacterListItem(kotlin.jvm.functions.Function1 onSelect, kotlin.jvm.functions.Function1 onEdit, kotlin.jvm.functions.Function1 onDelete, kotlin.jvm.functions.Function1 onMove, Long selectedId, List characters) {
        this.characters = characters;
        this.selectedId = selectedId;
        this.onSelect = onSelect;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        this.onMove = onMove;
    }
}

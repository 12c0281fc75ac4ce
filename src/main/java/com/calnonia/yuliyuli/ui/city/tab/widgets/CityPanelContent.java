/*
 * Captures the arguments of one of two composables so that they can be run again with a new
 * Composer. These are the region character strip (tags 0 and 1) and the cached async image (tag
 * 2). The image constructor reuses the strip's fields for values of other types. On invoke, each
 * branch casts the fields back to the types its constructor stored, then calls its composable with
 * the captured masks.
 */
package com.calnonia.yuliyuli.ui.city.tab.widgets;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import com.calnonia.yuliyuli.ui.widgets.view.CoilImageKt;

import java.util.List;

public final class CityPanelContent implements Function2 {
    public final int $classId;
    public final int $$changed;
    public final int $$default;
    public final Modifier $modifier;
    /**
     * These are typed Object so the image constructor can reuse them. $characters holds the url,
     * $selectedCharacterId the ContentScale, $onCharacterSelect and $onViewLargeMemory the
     * placeholder and error Painters, and $onClose the content description.
     */
    public final Object $characters;
    public final Object $onCharacterSelect;
    public final Object $selectedCharacterId;
    /**
     * The strip uses this as the location callback, and the image uses it as the onState callback.
     */
    public final Function1 $onLocationSelect;
    public final Object $onViewLargeMemory;
    public final Object $onClose;

    /**
     * This constructor always sets tag 2, so invoke takes the default branch.
     */
    public CityPanelContent(String url, Modifier modifier, ContentScale contentScale, Painter placeholder, Painter error, String contentDescription, Function1 onState, int changed, int defaults) {
        this.$classId = 2;
        this.$characters = url;
        this.$modifier = modifier;
        this.$selectedCharacterId = contentScale;
        this.$onCharacterSelect = placeholder;
        this.$onViewLargeMemory = error;
        this.$onClose = contentDescription;
        this.$onLocationSelect = onState;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    /**
     * The caller supplies the tag. Both 0 and 1 lead to the same strip call with the same
     * arguments.
     */
    public CityPanelContent(List characters, Long selectedCharacterId, Function1 onLocationSelect, Function1 onCharacterSelect, Function1 onViewLargeMemory, Function1 onClose, Modifier modifier, int changed, int defaults, int classId) {
        this.$classId = classId;
        this.$characters = characters;
        this.$selectedCharacterId = selectedCharacterId;
        this.$onLocationSelect = onLocationSelect;
        this.$onCharacterSelect = onCharacterSelect;
        this.$onViewLargeMemory = onViewLargeMemory;
        this.$onClose = onClose;
        this.$modifier = modifier;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object num) {
        switch (this.$classId) {
            case 0: {
                // These casts assume the strip constructor was used. With a mismatched tag, they
                // would throw ClassCastException.
                List characters = (List) this.$characters;
                Long selectedCharacterId = (Long) this.$selectedCharacterId;
                Function1 onCharacterSelect = (Function1) this.$onCharacterSelect;
                Function1 onViewLargeMemory = (Function1) this.$onViewLargeMemory;
                Function1 onClose = (Function1) this.$onClose;
                ((Integer) num).intValue();
                // OR-ing 1 into the captured mask before updateChangedFlags marks the call as
                // forced. $$default is passed through unchanged.
                CityRegionCharacterStripKt.CityRegionCharacterStrip(characters, selectedCharacterId, this.$onLocationSelect, onCharacterSelect, onViewLargeMemory, onClose, this.$modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                List characters = (List) this.$characters;
                Long selectedCharacterId = (Long) this.$selectedCharacterId;
                Function1 onCharacterSelect = (Function1) this.$onCharacterSelect;
                Function1 onViewLargeMemory = (Function1) this.$onViewLargeMemory;
                Function1 onClose = (Function1) this.$onClose;
                ((Integer) num).intValue();
                CityRegionCharacterStripKt.CityRegionCharacterStrip(characters, selectedCharacterId, this.$onLocationSelect, onCharacterSelect, onViewLargeMemory, onClose, this.$modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                // The casts here mirror the image constructor's field mapping. A value of 0 in
                // that mapping would come back as the wrong type.
                String url = (String) this.$characters;
                ContentScale contentScale = (ContentScale) this.$selectedCharacterId;
                Painter placeholder = (Painter) this.$onCharacterSelect;
                Painter error = (Painter) this.$onViewLargeMemory;
                String contentDescription = (String) this.$onClose;
                ((Integer) num).intValue();
                // The argument order differs from the strip call. Here the modifier is second,
                // before contentScale, and $onLocationSelect is passed seventh as the onState
                // callback.
                CoilImageKt.CoilCacheAsyncImage(url, this.$modifier, contentScale, placeholder, error, contentDescription, this.$onLocationSelect, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}

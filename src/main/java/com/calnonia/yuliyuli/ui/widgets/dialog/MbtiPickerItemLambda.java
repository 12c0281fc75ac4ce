/*
 * Replays a renderLetterCell call for one letter, with its enabled flag and select callback, when
 * Compose recomposes that scope.
 */
package com.calnonia.yuliyuli.ui.widgets.dialog;

import androidx.compose.runtime.Composer;

public final class MbtiPickerItemLambda implements kotlin.jvm.functions.Function2 {
    public final char $letter;
    public final boolean $enabled;
    public final kotlin.jvm.functions.Function0 $onSelect;
    public final int $$changed;

    public MbtiPickerItemLambda(char c, boolean z, kotlin.jvm.functions.Function0 function0, int i) {
        this.$letter = c;
        this.$enabled = z;
        this.$onSelect = function0;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
            ((Integer) obj2).intValue();
            // The captured changed mask is handed on unaltered, with no updateChangedFlags step.
            ProfileMbtiPickerDialogKt.renderLetterCell(this.$letter, this.$enabled, this.$onSelect, (Composer) obj, this.$$changed);
            return kotlin.Unit.INSTANCE;
    }
}

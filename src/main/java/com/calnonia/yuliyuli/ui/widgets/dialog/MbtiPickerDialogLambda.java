/*
 * Replays a renderAxisColumn call with its captured pair of letters, current selection, selection
 * callback, modifier and masks whenever Compose recomposes that scope.
 */
package com.calnonia.yuliyuli.ui.widgets.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class MbtiPickerDialogLambda implements kotlin.jvm.functions.Function2 {
    public final char $letter1;
    public final char $letter2;
    public final Character $selectedLetter;
    public final kotlin.jvm.functions.Function1 $onLetterSelected;
    public final Modifier $modifier;
    public final int $$changed;
    public final int $$default;

    public MbtiPickerDialogLambda(char c, char c2, Character ch2, kotlin.jvm.functions.Function1 valueCallback2, Modifier modifier, int i, int i2) {
        this.$letter1 = c;
        this.$letter2 = c2;
        this.$selectedLetter = ch2;
        this.$onLetterSelected = valueCallback2;
        this.$modifier = modifier;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
            ((Integer) obj2).intValue();
            // The changed mask is passed exactly as captured, with no low bit added and no
            // updateChangedFlags step, unlike the dialog-level replays. selectedLetter is boxed,
            // so it can carry null.
            ProfileMbtiPickerDialogKt.renderAxisColumn(this.$letter1, this.$letter2, this.$selectedLetter, this.$onLetterSelected, this.$modifier, (Composer) obj, this.$$changed, this.$$default);
            return kotlin.Unit.INSTANCE;
    }
}

/*
 * Re-enters one of three side drawer functions in SideDrawerKt when the runtime calls it with a
 * Composer and an Integer. It passes along the captured open flag, title, dismiss callback and
 * content, and the selector fixed at construction decides which function runs.
 */
package com.calnonia.yuliyuli.ui.widgets.view.side;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.Unit;

// Restart callback shared by several side drawer composables; $$changed selects which one is re-invoked
public final class SideDrawerCallAdapter implements Function2 {
    public final int $$default;
    public final Function3 $content;
    public final int $$changed;
    public final kotlin.jvm.functions.Function0 $onDismiss;
    public final boolean $open;
    public final String $title;

    /**
     * The two trailing ints go to different fields: i becomes $$default, which is forwarded as the
     * last argument, and i2 becomes the selector.
     */
    public SideDrawerCallAdapter(boolean z, String str, kotlin.jvm.functions.Function0 function0, Function3 composableContentFunction, int i, int i2) {
        this.$$changed = i2;
        this.$open = z;
        this.$title = str;
        this.$onDismiss = function0;
        this.$content = composableContentFunction;
        this.$$default = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$$changed) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                SideDrawerKt.rebuildSideDrawerHost(this.$open, this.$title, this.$onDismiss, this.$content, composer, this.$$default);
                break;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                SideDrawerKt.updateSideDrawerContent(this.$open, this.$title, this.$onDismiss, this.$content, composer2, this.$$default);
                break;
            // Any selector other than 0 and 1 lands here.
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                SideDrawerKt.SideDrawerHostContent(this.$open, this.$title, this.$onDismiss, this.$content, composer3, this.$$default);
                break;
        }
        return Unit.INSTANCE;
    }
}

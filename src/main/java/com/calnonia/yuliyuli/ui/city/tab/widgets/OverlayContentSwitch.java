/*
 * Draws one of three drawer widgets from a shared set of arguments: a title, an enabled flag, a
 * click callback and a modifier, plus two change masks that are forwarded exactly as stored.
 */
package com.calnonia.yuliyuli.ui.city.tab.widgets;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class OverlayContentSwitch implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final String title;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 onClick;
    public final Modifier modifier;
    public final int changed;
    public final int changedDefault;

    /**
     * The masks come first, then kind and modifier, which is a different order from the fields.
     */
    public OverlayContentSwitch(int changed, int changedDefault, int kind, Modifier modifier, kotlin.jvm.functions.Function0 onClick, String title, boolean enabled) {
        this.kind = kind;
        this.title = title;
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
        this.changedDefault = changedDefault;
    }

    /**
     * The second argument is ignored, and the stored changed and changedDefault masks are passed
     * instead.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Kind 0 draws the drawer chip and 1 the role filter pill. Any other value, negative ones
        // included, draws the bottom button.
        int i = this.kind;
        switch (i) {
            case 0:
                CityRoleListOverlayKt.drawDrawerChip(this.title, this.enabled, this.onClick, this.modifier, composer, this.changed, this.changedDefault);
                break;
            case 1:
                CityRoleListOverlayKt.drawRoleFilterPill(this.title, this.enabled, this.onClick, this.modifier, composer, this.changed, this.changedDefault);
                break;
            default:
                CityRoleListOverlayKt.drawDrawerBottomButton(this.title, this.enabled, this.onClick, this.modifier, composer, this.changed, this.changedDefault);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}

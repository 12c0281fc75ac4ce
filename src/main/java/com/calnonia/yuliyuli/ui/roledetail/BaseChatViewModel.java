/*
 * A restart callback for one about-screen item row. It holds the text, two flags, the click
 * handler and the modifier from the first call. When the runtime re-runs it, it passes these with
 * the stored flags to callRoleAboutItemRow.
 */
package com.calnonia.yuliyuli.ui.roledetail;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class BaseChatViewModel implements kotlin.jvm.functions.Function2 {
    public final String text;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final kotlin.jvm.functions.Function0 onClick;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    public BaseChatViewModel(String text, boolean firstFlag, boolean secondFlag, kotlin.jvm.functions.Function0 onClick, Modifier modifier, int changed, int defaults) {
        this.text = text;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * The changedValue from the runtime is not read. The row always gets the changed and defaults
     * values captured at construction, and the method returns Unit.
     */
    @Override
    public final Object invoke(Object composer, Object changedValue) {
        RoleAboutFragmentKt.callRoleAboutItemRow(this.text, this.firstFlag, this.secondFlag, this.onClick, this.modifier, (Composer) composer, this.changed, this.defaults);
        return kotlin.Unit.INSTANCE;
    }
}

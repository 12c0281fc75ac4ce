/*
 * Captures every argument of one XinyuComposeDualActionDialog call so that Compose can replay the
 * same call with a new Composer when that scope recomposes. Both branch values lead to the
 * identical call, so the branch field does not change behaviour.
 */
package com.calnonia.yuliyuli.ui.widgets.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

public final class DualActionDialogRecomposer implements kotlin.jvm.functions.Function2 {
    public final int branch;
    public final boolean $visible;
    public final String $title;
    public final List $options;
    public final boolean $cancelable;
    public final XinyuComposeDialogButton $primaryButton;
    public final XinyuComposeDialogButton $secondaryButton;
    public final kotlin.jvm.functions.Function0 $onDismiss;
    public final boolean $dismissOnTouch;
    public final boolean $dismissOnBack;
    /**
     * These are the changed and default bit masks of the captured call; the default mask is passed
     * back unaltered.
     */
    public final int $$changed;
    public final int $$default;

    public DualActionDialogRecomposer(boolean visible, String title, List options, boolean cancelable,
            XinyuComposeDialogButton primaryButton, XinyuComposeDialogButton secondaryButton, kotlin.jvm.functions.Function0 onDismiss,
            boolean dismissOnTouch, boolean dismissOnBack, int changed, int defaults, int branch) {
        this.branch = branch;
        this.$visible = visible;
        this.$title = title;
        this.$options = options;
        this.$cancelable = cancelable;
        this.$primaryButton = primaryButton;
        this.$secondaryButton = secondaryButton;
        this.$onDismiss = onDismiss;
        this.$dismissOnTouch = dismissOnTouch;
        this.$dismissOnBack = dismissOnBack;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.branch) {
            case 0:
                ((Integer) obj2).intValue();
                // The captured changed mask has its lowest bit set and goes through
                // updateChangedFlags before the replay. All other values are the ones stored at
                // construction.
                DualActionDialogKt.XinyuComposeDualActionDialog(this.$visible, this.$title, this.$options, this.$cancelable, this.$primaryButton, this.$secondaryButton, this.$onDismiss, this.$dismissOnTouch, this.$dismissOnBack, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
                return kotlin.Unit.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                // Same call as branch 0.
                DualActionDialogKt.XinyuComposeDualActionDialog(this.$visible, this.$title, this.$options, this.$cancelable, this.$primaryButton, this.$secondaryButton, this.$onDismiss, this.$dismissOnTouch, this.$dismissOnBack, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
                return kotlin.Unit.INSTANCE;
        }
    }
}

/*
 * Composable lambda that passes its captured enabled flag, badge flag, label provider and change
 * flags to one of two composables, chosen by kind, each time Compose invokes it with a composer.
 */
package com.calnonia.yuliyuli.ui.shell;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ShellLambdaWrapper implements Function2 {
    public final int $kind;
    public final boolean $enabled;
    public final boolean $showBadge;
    public final Function0 $label;
    public final int $$changed;

    public ShellLambdaWrapper(boolean enabled, boolean showBadge, Function0 label, int changed, int kind) {
        $kind = kind;
        $enabled = enabled;
        $showBadge = showBadge;
        $label = label;
        $$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;

        // Kind 0 draws the recharge-now button of the shell dialog; every other kind, not only 1,
        // falls through to the selection indicator of the model screen.
        switch ($kind) {
            case 0:
                ShellRechargeDialogContentKt.ShowRechargeNowButton($enabled, $showBadge, $label, composer2, $$changed);
                break;
            default:
                com.calnonia.yuliyuli.ui.stardream.llmmodel.LLMModelScreenKt.drawSelectionIndicator($enabled, $showBadge, $label, composer2, $$changed);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}

/*
 * A restart callback for the moment panels. It replays one moment, its share, like and comment
 * handlers and a modifier into one of two composables. The variant picks the expanded comment
 * panel or the action panel, and both receive identical arguments and flags.
 */
package com.calnonia.yuliyuli.ui.roledetail;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class GroupFieldIntent implements kotlin.jvm.functions.Function2 {
    // Selects which composable is re-invoked on recomposition.
    public final int variant;
    public final MomentItem moment;
    public final kotlin.jvm.functions.Function0 onShareClick;
    public final kotlin.jvm.functions.Function1 onLikeClick;
    public final kotlin.jvm.functions.Function1 onCommentClick;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    /**
     * Arguments are positional: the first Function1 is the like handler and the second the
     * comment handler. Swapping them still compiles.
     */
    public GroupFieldIntent(MomentItem momentItem, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function1 valueCallback2, kotlin.jvm.functions.Function1 valueCallback22, Modifier modifier, int changed, int defaults, int variant) {
        this.variant = variant;
        this.moment = momentItem;
        this.onShareClick = function0;
        this.onLikeClick = valueCallback2;
        this.onCommentClick = valueCallback22;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changedValue) {
        // Only variant 0 goes to the expanded comment panel. Every other value, for example 1 or
        // -1, falls through to the action panel.
        switch (this.variant) {
            case 0:
                {
                    // The flags are forwarded as stored, with no bit set and no update. Both
                    // branches follow this pattern, unlike the restart callbacks that call
                    // updateChangedFlags.
                    RoleAboutFragmentKt.callMomentCommentExpandedPanel(this.moment, this.onShareClick, this.onLikeClick, this.onCommentClick, this.modifier, (Composer) composer, this.changed, this.defaults);
                    break;
                }
            default:
                {
                    RoleAboutFragmentKt.callMomentActionPanel(this.moment, this.onShareClick, this.onLikeClick, this.onCommentClick, this.modifier, (Composer) composer, this.changed, this.defaults);
                    break;
                }
        }
        return kotlin.Unit.INSTANCE;
    }
}

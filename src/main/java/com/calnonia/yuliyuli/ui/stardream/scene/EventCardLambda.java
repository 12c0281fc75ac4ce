/*
 * Two-argument composable callback that replays an overlapping-avatar call with arguments captured
 * at construction. Variant 0 calls SceneOverlappingAvatars_S522N6o, and any other variant calls
 * SceneOverlappingAvatarsAgain_S522N6o. Both calls get the same events, paddings, line limit,
 * selection flag, modifier and changed masks. Only the Composer argument is used; the second
 * argument is ignored.
 */
package com.calnonia.yuliyuli.ui.stardream.scene;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;

public final class EventCardLambda implements kotlin.jvm.functions.Function2
{
    public final Modifier modifier;
    public final float horizontalPadding;
    public final List events;
    public final float verticalPadding;
    public final int maxLines;
    public final boolean selected;
    /**
     * Both masks are passed through unchanged, unlike SceneActionButtonLambda, which runs its
     * masks through updateChangedFlags before calling.
     */
    public final int changedFlags;
    public final int changedFlags2;
    public final int variant;

    public EventCardLambda(List list, float horizontalPadding, float verticalPadding,  int maxLines, boolean selected, Modifier modifier, int changedFlags, int changedFlags2,int variant)
    {
        this.variant = variant;
        this.events = list;
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
        this.maxLines = maxLines;
        this.selected = selected;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;

    }

    @Override
    public final Object invoke(Object obj, Object obj2)


    {
        // Only 0 selects the first row function. For example, variants 1 and -1 both take the
        // default branch.
        switch (variant)
        {
            case 0:
                Composer composer = (Composer) obj;
                StarDreamSceneEventCardKt.SceneOverlappingAvatars_S522N6o(events, horizontalPadding, verticalPadding, maxLines, selected, modifier, composer, changedFlags, changedFlags2);
                break;
            default:
                Composer composer2 = (Composer) obj;
                StarDreamSceneEventCardKt.SceneOverlappingAvatarsAgain_S522N6o(events, horizontalPadding, verticalPadding, maxLines, selected, modifier, composer2, changedFlags, changedFlags2);
                break;

        }
        return Unit.INSTANCE;


    }

}

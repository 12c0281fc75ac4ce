/*
 * Composable callback that draws a Box shaped by Shapes.dot in a color captured at construction.
 * It passes 4 dp to w2_2.n, clips the result to Shapes.dot, and hands that modifier with
 * backgroundColor to j_2.e before Box receives it. The two-argument invoke unboxes the Composer
 * and mask and delegates to the typed invoke.
 */
package com.calnonia.yuliyuli.ui.stardream.scene;

import androidx.compose.foundation.layout.w2_2;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import shape.Shapes;

public final class LockedTitleDecorLambda implements kotlin.jvm.functions.Function2
{
    /**
     * Color kept as a packed long and reused unchanged on every composition.
     */
    public final long backgroundColor;


    public LockedTitleDecorLambda(long j)
    {
        this.backgroundColor = j;

    }

    @Override
    public final Object invoke(Object obj, Object obj2)
    {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        invoke(composer, intValue);
        return Unit.INSTANCE;
    }



    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    public final void invoke(Composer composer, int i)
    {
        // Same skip rule as the other content blocks: low bits equal to 2 while the composer is
        // skipping returns without drawing.
        if ((i & 3) == 2 && composer.getSkipping())
        {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress())
        {
            ComposerKt.traceEventStart(1869065400, i, -1, "com.calnonia.yuliyuli.ui.stardream.scene.LockedTitleDecor.<anonymous> (StarDreamSceneScreen.kt:410)");
        }
        // The clip wraps the modifier that w2_2.n returns. Reordering these calls changes which
        // modifier the clip applies to.
        Modifier modifier = ClipKt.clip(w2_2.n(Modifier.Companion, Dp.constructor_impl(4)), Shapes.dot);
        androidx.compose.foundation.layout.v_2.Box(androidx.compose.foundation.j_2.e(backgroundColor, modifier), composer, 0);
        if (ComposerKt.isTraceInProgress())
        {
            ComposerKt.traceEventEnd();
        }
    }




}

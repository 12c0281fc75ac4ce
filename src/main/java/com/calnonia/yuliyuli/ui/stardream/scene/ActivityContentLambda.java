/*
 * Composable content block for the scene activity. The two-argument invoke unboxes the Composer
 * and the changed mask and passes them to the typed invoke. The typed invoke wraps a
 * StarDreamSceneActivityContent for the same activity in the theme composable from ThemeKt. The
 * inner block is obtained through rememberComposableLambda with the current composer, so it is
 * tied to this composition rather than built once.
 */
package com.calnonia.yuliyuli.ui.stardream.scene;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import app.ui.theme.ThemeKt;

public final class ActivityContentLambda implements kotlin.jvm.functions.Function2
{
    public final StarDreamSceneActivity activity;


   public  ActivityContentLambda(StarDreamSceneActivity activity)
    {
        this.activity = activity;

    }

    @Override
    public final Object invoke(Object obj, Object obj2)
    {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        invoke(composer, intValue);
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int i)
    {
        // When the low two bits of the mask equal 2 and the composer reports skipping, nothing is
        // emitted. For example, a mask of 2 during a skipping recomposition returns at once. A
        // mask of 0 or 1 always runs the body.
        if ((i & 3) == 2 && composer.getSkipping())
        {
            composer.skipToGroupEnd();
            return;
        }
        // The trace start and end calls are guarded by the same check, so they only run while
        // tracing is active and stay paired.
        if (ComposerKt.isTraceInProgress())
        {
            ComposerKt.traceEventStart(-1016332517, i, -1, "com.calnonia.yuliyuli.ui.stardream.scene.StarDreamSceneActivity.onCreate.<anonymous> (StarDreamSceneActivity.kt:57)");
        }
        // A new StarDreamSceneActivityContent is built on each call, but rememberComposableLambda
        // receives it together with its fixed key and the composer.
        ThemeKt.XinYuTheme(true, false, ComposableLambdaKt.rememberComposableLambda(-1737552964, true, new StarDreamSceneActivityContent(activity), composer, 54), composer, 390, 2);
        if (ComposerKt.isTraceInProgress())
        {
            ComposerKt.traceEventEnd();
        }
    }

}

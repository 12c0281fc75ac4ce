/*
 * Entry composable for the city tab. It collects the view model's uiState flow as Compose State,
 * wraps CityTabSurfaceContent around that state, and places it inside XinYuTheme with false for
 * both leading theme arguments.
 */
package com.calnonia.yuliyuli.ui.city.tab;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.ui.theme.ThemeKt;

public final class CityTabThemeContent implements Function2 {
    public final CityFragment fragment;

    public CityTabThemeContent(CityFragment cityFragment) {
        this.fragment = cityFragment;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int i) {
        // Same skip rule as the surface content: if the low two bits equal 2 and the composer is
        // skipping, the theme is not re-entered.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-244207698, i, -1, "com.calnonia.yuliyuli.ui.city.tab.CityFragment.onCreateView.<anonymous>.<anonymous> (CityFragment.kt:106)");
        }
        // The lambda key 1837680045 is the same key CityTabSurfaceContent uses for its trace
        // event. collectAsState runs in this composition, so the State it returns is created here
        // and shared into the surface content.
        ThemeKt.XinYuTheme(false, false, ComposableLambdaKt.rememberComposableLambda(1837680045, true, new CityTabSurfaceContent(this.fragment, SnapshotStateKt.collectAsState(this.fragment.getViewModel().uiState, null, composer, 0, 1)), composer, 54), composer, 384, 3);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}

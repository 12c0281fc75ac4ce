/*
 * Draws a surface with the palette background and places ArchiveManagerActivity$onCreate$1$1$1
 * inside it, passing on the activity and the uiState State. It sits between
 * ArchiveManagerThemeContent and that inner content.
 */
package com.calnonia.yuliyuli.ui.mine.archivemanager;

import androidx.compose.foundation.layout.w2_2;
import androidx.compose.material3.zj;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import app.ui.theme.ColorPalette;

public final class ArchiveSurfaceContent implements kotlin.jvm.functions.Function2 {
	public final ArchiveManagerActivity activity;
	/**
	 * Kept as a State, not a value, so the inner content reads the current uiState when it runs
	 * rather than the value present when this object was built.
	 */
	public final State uiState;

	public ArchiveSurfaceContent(ArchiveManagerActivity archiveManagerActivity, State state) {
		this.activity = archiveManagerActivity;
		this.uiState = state;
	}

	public final Object invoke(Object obj, Object obj2) {
		invoke((Composer)obj, ((Number) obj2).intValue());
		return Unit.INSTANCE;
	}

	@Composable
	@ComposableTarget(applier = "androidx.compose.ui.UiComposable")
	public final void invoke(Composer composer, int i) {
		if ((i & 3) == 2 && composer.getSkipping()) {
			composer.skipToGroupEnd();
			return;
		}
		if (ComposerKt.isTraceInProgress()) {
			ComposerKt.traceEventStart(-477317659, i, -1, "com.calnonia.yuliyuli.ui.mine.archivemanager.ArchiveManagerActivity.onCreate.<anonymous>.<anonymous> (ArchiveManagerActivity.kt:52)");
		}
		// zj.Surface_T9BRK9s receives the modifier from w2_2.c, ColorPalette.background and the
		// remembered content. Key -1831039638 identifies the inner lambda's slot across
		// recompositions.
		zj.Surface_T9BRK9s(Modifier.Companion.then(w2_2.c), null, ColorPalette.background, 0L, 0.0F, 0.0F, null, ComposableLambdaKt.rememberComposableLambda(-1831039638, true, new ArchiveManagerActivity$onCreate$1$1$1(activity, uiState), composer, 54), composer, 12583302, 122);
		if (ComposerKt.isTraceInProgress()) {
			ComposerKt.traceEventEnd();
		}
	}
}

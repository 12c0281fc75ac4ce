/*
 * Turns the view model's uiState into Compose State and nests ArchiveSurfaceContent inside
 * ThemeKt.XinYuTheme. Control flows from the activity through this lambda and the theme into
 * ArchiveSurfaceContent. The same State object, not its current value, is handed down.
 */
package com.calnonia.yuliyuli.ui.mine.archivemanager;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import app.ui.theme.ThemeKt;

public final class ArchiveManagerThemeContent implements kotlin.jvm.functions.Function2 {
	public final ArchiveManagerActivity activity;

	public ArchiveManagerThemeContent(ArchiveManagerActivity archiveManagerActivity) {
		this.activity = archiveManagerActivity;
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
			ComposerKt.traceEventStart(-1777147452, i, -1, "com.calnonia.yuliyuli.ui.mine.archivemanager.ArchiveManagerActivity.onCreate.<anonymous> (ArchiveManagerActivity.kt:50)");
		}
		// collectAsState subscribes within the composition, so each new uiState value recomposes
		// its readers. The view model is fetched through the activity's delegate on every run.
		State collectAsState = SnapshotStateKt.collectAsState(((ArchiveManagerViewModel) activity.viewModel$delegate.getValue()).uiState, null, composer, 0, 1);
		// Key -477317659 matches the trace key used in ArchiveSurfaceContent.
		// rememberComposableLambda keeps one wrapper for this call site and refreshes the values
		// it captures.
		ThemeKt.XinYuTheme(true, false, ComposableLambdaKt.rememberComposableLambda(-477317659, true, new ArchiveSurfaceContent(activity, collectAsState), composer, 54), composer, 390, 2);
		if (ComposerKt.isTraceInProgress()) {
			ComposerKt.traceEventEnd();
		}
	}
}

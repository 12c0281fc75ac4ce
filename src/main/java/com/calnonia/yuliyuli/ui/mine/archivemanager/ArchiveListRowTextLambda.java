/*
 * Draws the stored archive's statusLabel as one text element inside a composable lambda. The
 * untyped invoke unboxes its arguments and calls the typed invoke, which may skip its body.
 */
package com.calnonia.yuliyuli.ui.mine.archivemanager;

import androidx.compose.material3.cl;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;

public final class ArchiveListRowTextLambda implements kotlin.jvm.functions.Function2 {
	public final ArchiveItemUi archive;

	public ArchiveListRowTextLambda(ArchiveItemUi archiveItemUi) {
		this.archive = archiveItemUi;
	}

	public final Object invoke(Object obj, Object obj2) {
		invoke((Composer)obj, ((Number) obj2).intValue());
		return Unit.INSTANCE;
	}

	@Composable
	@ComposableTarget(applier = "androidx.compose.ui.UiComposable")
	public final void invoke(Composer composer, int i) {
		// When the low two bits of i equal 2 and the composer allows skipping, the output from the
		// last run is kept and nothing is redrawn.
		if ((i & 3) == 2 && composer.getSkipping()) {
			composer.skipToGroupEnd();
			return;
		}
		// Trace events are recorded only while a trace is running, and the start here must stay
		// paired with the end below.
		if (ComposerKt.isTraceInProgress()) {
			ComposerKt.traceEventStart(-422725709, i, -1, "com.calnonia.yuliyuli.ui.mine.archivemanager.ArchiveListRow.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ArchiveManagerScreen.kt:354)");
		}
		// statusLabel is read from the stored archive on every run. o.B gets 8 dp and 3 dp, the
		// color is white and the size is 11 sp.
		cl.Text_Nvy7gAk(archive.statusLabel, androidx.compose.foundation.layout.o.B(Modifier.Companion, Dp.constructor_impl(8), Dp.constructor_impl(3)), Color.Companion.getWhite_0d7_KjU(), null, TextUnitKt.getSp(11), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 25008, 0, 262120);
		if (ComposerKt.isTraceInProgress()) {
			ComposerKt.traceEventEnd();
		}
	}
}

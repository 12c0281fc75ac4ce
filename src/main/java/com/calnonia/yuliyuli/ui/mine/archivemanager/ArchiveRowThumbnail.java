/*
 * Draws an archive thumbnail in one of two ways. A non-blank imageUrl is loaded through
 * CoilImageKt.CoilCacheAsyncImage with Crop scaling. A blank one shows the icon_mine_archive
 * drawable directly with Fit scaling. fallbackText is passed to both calls.
 */
package com.calnonia.yuliyuli.ui.mine.archivemanager;

import androidx.compose.foundation.layout.w2_2;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.calnonia.yuliyuli.DrawableRes;
import com.calnonia.yuliyuli.ui.widgets.view.CoilImageKt;
import kotlin.Unit;

/* compiled from: ArchiveManagerScreen.kt */
public final class ArchiveRowThumbnail implements kotlin.jvm.functions.Function2 {
	public final String imageUrl;
	public final String fallbackText;

	public ArchiveRowThumbnail(String str, String str2) {
		this.imageUrl = str;
		this.fallbackText = str2;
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
			ComposerKt.traceEventStart(-1669768004, i, -1, "com.calnonia.yuliyuli.ui.mine.archivemanager.ArchiveRowThumbnail.<anonymous> (ArchiveManagerScreen.kt:692)");
		}
		// Blank means empty or whitespace only, so imageUrl "   " takes the local drawable branch
		// below.
		if (!kotlin.text.StringsKt.isBlank(imageUrl)) {
			// Each branch opens a replace group with its own key, so switching between the loader
			// and the drawable replaces the emitted content instead of reusing the other branch's
			// slots.
			composer.startReplaceGroup(1598939907);
			Modifier modifier = Modifier.Companion.then(w2_2.c);
			ContentScale crop = ContentScale.Companion.getCrop();
			// The two painters handed to the loader are built from the same drawable, so whichever
			// states they cover show the archive icon.
			Painter painterResource = PainterResources_androidKt.painterResource(DrawableRes.icon_mine_archive, composer, 0);
			Painter painterResource2 = PainterResources_androidKt.painterResource(DrawableRes.icon_mine_archive, composer, 0);
			int $dirty = Painter.$stable;
			// Painter's stability value is shifted twice into the flag word next to fixed bits.
			CoilImageKt.CoilCacheAsyncImage(imageUrl, modifier, crop, painterResource, painterResource2, fallbackText, null, composer, $dirty << 9 | 0x1b0 | $dirty << 12, 64);
			composer.endReplaceGroup();
		} else {
			composer.startReplaceGroup(1599334320);
			Painter painterResource3 = PainterResources_androidKt.painterResource(DrawableRes.icon_mine_archive, composer, 0);
			// The local icon gets a modifier from o.A with 10 dp, which the loaded image does not
			// have.
			Modifier modifier2 = androidx.compose.foundation.layout.o.A(Modifier.Companion.then(w2_2.c), Dp.constructor_impl(10));
			ContentScale fit = ContentScale.Companion.getFit();
			int $dirty2 = Painter.$stable;
			androidx.compose.foundation.b1_2.Image(painterResource3, fallbackText, modifier2, null, fit, 0.0F, null, composer, 0x6180 | $dirty2, 104);
			composer.endReplaceGroup();
		}
		if (ComposerKt.isTraceInProgress()) {
			ComposerKt.traceEventEnd();
		}
	}
}

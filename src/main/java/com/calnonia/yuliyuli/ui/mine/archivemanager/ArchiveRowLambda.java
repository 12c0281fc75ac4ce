/*
 * Stores a title, two flags, a click callback and two change-flag words. On invoke it replays
 * ArchiveButtons.renderArchiveMoreMenuItem with them in that order, plus the given Composer.
 */
package com.calnonia.yuliyuli.ui.mine.archivemanager;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class ArchiveRowLambda implements kotlin.jvm.functions.Function2 {
	public final String title;
	public final boolean selected;
	public final boolean enabled;
	public final kotlin.jvm.functions.Function0 onClick;
	public final int changedFlags;
	public final int changedFlags2;

	public ArchiveRowLambda(String str, boolean z, boolean z2, kotlin.jvm.functions.Function0 function0, int i, int i2) {
		this.title = str;
		this.selected = z;
		this.enabled = z2;
		this.onClick = function0;
		this.changedFlags = i;
		this.changedFlags2 = i2;
	}

	public final Object invoke(Object obj, Object obj2) {
		Composer $composer = (Composer)obj;
		((Integer) obj2).intValue();
		// The Integer argument was only unboxed above to check its type. Its value is not
		// forwarded.
		ArchiveButtons.renderArchiveMoreMenuItem(this.title, this.selected, this.enabled, this.onClick, $composer, this.changedFlags, this.changedFlags2);
		return Unit.INSTANCE;
	}
}

/*
 * One Function2 type that replays either the archive dialogs or the whole archive manager screen
 * with the stored state and onAction callback. kind, fixed at construction, decides which.
 */
package com.calnonia.yuliyuli.ui.mine.archivemanager;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class ArchiveManagerScreenContent implements kotlin.jvm.functions.Function2 {
	public final ArchiveManagerState state;
	public final kotlin.jvm.functions.Function1 onAction;
	public final int changedFlags;
	public final int kind;

	public ArchiveManagerScreenContent(ArchiveManagerState archiveManagerState, kotlin.jvm.functions.Function1 function1, int i, int i2) {
		this.kind = i2;
		this.state = archiveManagerState;
		this.onAction = function1;
		this.changedFlags = i;
	}

	public final Object invoke(Object obj, Object obj2) {
		// kind selects which composable this lambda renders
		switch (this.kind) {
			case 0:
				Composer $composer = (Composer)obj;
				((Integer) obj2).intValue();
				// Kind 0 forwards changedFlags exactly as stored, unlike the other branch.
				ArchiveButtons.renderArchiveManagerDialogs(this.state, this.onAction, $composer, this.changedFlags);
				return Unit.INSTANCE;
			default:
				Composer $composer2 = (Composer)obj;
				((Integer) obj2).intValue();
				// Any other kind, such as 1, ORs in bit 0 before updateChangedFlags, so a stored 6
				// becomes 7 and then renders ArchiveManagerScreen.
				int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
				ArchiveButtons.ArchiveManagerScreen(this.state, this.onAction, $composer2, $changed);
				return Unit.INSTANCE;
		}
	}
}

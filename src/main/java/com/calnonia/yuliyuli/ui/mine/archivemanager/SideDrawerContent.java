/*
 * Replays one of two composables with four stored callbacks and a visible flag. Kind 0 renders
 * ArchiveButtons.renderArchiveCopyFailedRowAction, and any other kind renders
 * SideDrawerKt.GroupChatSettingsDrawer. Both branches pass the callbacks in constructor order and
 * adjust changedFlags the same way.
 */
package com.calnonia.yuliyuli.ui.mine.archivemanager;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.calnonia.yuliyuli.ui.widgets.view.side.SideDrawerKt;
import kotlin.Unit;

public final class SideDrawerContent implements kotlin.jvm.functions.Function2 {
	public final boolean visible;
	public final kotlin.jvm.functions.Function0 onAction1;
	public final kotlin.jvm.functions.Function0 onAction2;
	public final kotlin.jvm.functions.Function0 onAction3;
	public final kotlin.jvm.functions.Function0 onAction4;
	public final int changedFlags;
	public final int kind;

	public SideDrawerContent(boolean z, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function0 function02, kotlin.jvm.functions.Function0 function03, kotlin.jvm.functions.Function0 function04, int i, int i2) {
		// No range is checked for kind, so 2 or -1 behave exactly like 1.
		this.kind = i2;
		this.visible = z;
		this.onAction1 = function0;
		this.onAction2 = function02;
		this.onAction3 = function03;
		this.onAction4 = function04;
		this.changedFlags = i;
	}

	public final Object invoke(Object obj, Object obj2) {
		// kind selects which composable this lambda renders
		switch (this.kind) {
			case 0:
				Composer $composer = (Composer)obj;
				((Integer) obj2).intValue();
				// Kind 0 sets bit 0 as well so the row runs again when its scope restarts.
				ArchiveButtons.renderArchiveCopyFailedRowAction(this.visible, this.onAction1, this.onAction2, this.onAction3, this.onAction4, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
				return Unit.INSTANCE;
			default:
				Composer $composer2 = (Composer)obj;
				((Integer) obj2).intValue();
				// As in the kind 0 branch, a stored 4 is ORed to 5 before updateChangedFlags, and
				// the drawer receives the adjusted value.
				int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
				SideDrawerKt.GroupChatSettingsDrawer(this.visible, this.onAction1, this.onAction2, this.onAction3, this.onAction4, $composer2, $changed);
				return Unit.INSTANCE;
		}
	}
}

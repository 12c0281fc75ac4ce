/*
 * Captures every argument of ArchiveButtons.renderArchiveNormalRowAction so the call can be
 * replayed later with whatever Composer is passed in. The constructor only stores the values.
 * invoke forwards them in the order they were given, and changedFlags is passed on unchanged.
 */
package com.calnonia.yuliyuli.ui.mine.archivemanager;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class ArchiveActionsLambda implements kotlin.jvm.functions.Function2 {
	public final ArchiveItemUi archive;
	public final boolean selected;
	/**
	 * The six callbacks reach the renderer by position, onAction1 in the first callback slot
	 * through onAction6 in the sixth, so reordering constructor arguments changes which callback
	 * each renderer parameter gets.
	 */
	public final kotlin.jvm.functions.Function0 onAction1;
	public final kotlin.jvm.functions.Function0 onAction2;
	public final kotlin.jvm.functions.Function0 onAction3;
	public final kotlin.jvm.functions.Function0 onAction4;
	public final kotlin.jvm.functions.Function0 onAction5;
	public final kotlin.jvm.functions.Function0 onAction6;
	public final boolean enabled;
	public final boolean showActions;
	public final int changedFlags;

	public ArchiveActionsLambda(ArchiveItemUi archiveItemUi, boolean z, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function0 function02, kotlin.jvm.functions.Function0 function03, kotlin.jvm.functions.Function0 function04, kotlin.jvm.functions.Function0 function05, kotlin.jvm.functions.Function0 function06, boolean z2, boolean z3, int i) {
		this.archive = archiveItemUi;
		this.selected = z;
		this.onAction1 = function0;
		this.onAction2 = function02;
		this.onAction3 = function03;
		this.onAction4 = function04;
		this.onAction5 = function05;
		this.onAction6 = function06;
		this.enabled = z2;
		this.showActions = z3;
		this.changedFlags = i;
	}

	public final Object invoke(Object obj, Object obj2) {
		Composer $composer = (Composer)obj;
		((Integer) obj2).intValue();
		// The second argument was unboxed and dropped just above, so anything but an Integer
		// throws before this call, and its number never reaches the renderer.
		ArchiveButtons.renderArchiveNormalRowAction(this.archive, this.selected, this.onAction1, this.onAction2, this.onAction3, this.onAction4, this.onAction5, this.onAction6, this.enabled, this.showActions, $composer, this.changedFlags);
		return Unit.INSTANCE;
	}
}

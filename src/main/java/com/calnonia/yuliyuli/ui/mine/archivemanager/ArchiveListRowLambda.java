package com.calnonia.yuliyuli.ui.mine.archivemanager;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

/**
 * Restart lambda for renderArchiveRowAction. It keeps the row's archive, its flags and seven
 * callbacks.
 */
public final class ArchiveListRowLambda implements ch.n_2 {
	public final ArchiveItemUi archive;
	public final boolean selected;
	public final ch.a_2 onClick;
	public final ch.a_2 onLongClick;
	public final ch.a_2 onDelete;
	public final ch.a_2 onRename;
	public final ch.a_2 onShare;
	public final ch.a_2 onOpen;
	public final ch.a_2 onCopy;
	public final boolean enabled;
	public final boolean showActions;
	public final int changedFlags;
	public final int changedFlags2;

	public ArchiveListRowLambda(ArchiveItemUi archiveItemUi, boolean z, ch.a_2 function0, ch.a_2 function02, ch.a_2 function03, ch.a_2 function04, ch.a_2 function05, ch.a_2 function06, ch.a_2 function07, boolean z2, boolean z3, int i, int i2) {
		this.archive = archiveItemUi;
		this.selected = z;
		this.onClick = function0;
		this.onLongClick = function02;
		this.onDelete = function03;
		this.onRename = function04;
		this.onShare = function05;
		this.onOpen = function06;
		this.onCopy = function07;
		this.enabled = z2;
		this.showActions = z3;
		this.changedFlags = i;
		this.changedFlags2 = i2;
	}

	public final Object invoke(Object obj, Object obj2) {
		Composer $composer = (Composer)obj;
		((Integer) obj2).intValue();
		// Eleven arguments at three change bits each do not fit in one int, so the flags span
		// changedFlags and changedFlags2. The Integer argument is ignored.
		ArchiveButtons.renderArchiveRowAction(this.archive, this.selected, this.onClick, this.onLongClick, this.onDelete, this.onRename, this.onShare, this.onOpen, this.onCopy, this.enabled, this.showActions, $composer, this.changedFlags, this.changedFlags2);
		return Unit.INSTANCE;
	}
}

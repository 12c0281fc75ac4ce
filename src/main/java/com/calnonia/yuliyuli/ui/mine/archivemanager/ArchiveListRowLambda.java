/*
 * Holds the arguments for ArchiveButtons.renderArchiveRowAction, including two change-flag words,
 * and replays that call when invoked with a Composer. Nothing is computed here. The constructor
 * stores the values and invoke forwards them in constructor order, with both flag words passed
 * exactly as stored.
 */
package com.calnonia.yuliyuli.ui.mine.archivemanager;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class ArchiveListRowLambda implements kotlin.jvm.functions.Function2 {
	public final ArchiveItemUi archive;
	public final boolean selected;
	/**
	 * The seven callbacks are matched to the renderer's parameters only by position, so swapping
	 * constructor arguments silently swaps the callbacks the renderer receives, whatever the field
	 * names say.
	 */
	public final kotlin.jvm.functions.Function0 onClick;
	public final kotlin.jvm.functions.Function0 onLongClick;
	public final kotlin.jvm.functions.Function0 onDelete;
	public final kotlin.jvm.functions.Function0 onRename;
	public final kotlin.jvm.functions.Function0 onShare;
	public final kotlin.jvm.functions.Function0 onOpen;
	public final kotlin.jvm.functions.Function0 onCopy;
	public final boolean enabled;
	public final boolean showActions;
	public final int changedFlags;
	public final int changedFlags2;

	public ArchiveListRowLambda(ArchiveItemUi archiveItemUi, boolean z, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function0 function02, kotlin.jvm.functions.Function0 function03, kotlin.jvm.functions.Function0 function04, kotlin.jvm.functions.Function0 function05, kotlin.jvm.functions.Function0 function06, kotlin.jvm.functions.Function0 function07, boolean z2, boolean z3, int i, int i2) {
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
		// The Integer argument was only unboxed above to check its type. Its value is not
		// forwarded.
		ArchiveButtons.renderArchiveRowAction(this.archive, this.selected, this.onClick, this.onLongClick, this.onDelete, this.onRename, this.onShare, this.onOpen, this.onCopy, this.enabled, this.showActions, $composer, this.changedFlags, this.changedFlags2);
		return Unit.INSTANCE;
	}
}

/*
 * Turns a tap into one archive action sent through onAction, with the stored archive's id as
 * payload. kind picks the action type.
 */
package com.calnonia.yuliyuli.ui.mine.archivemanager;

import kotlin.Unit;

public final class ArchiveNavigationCallback implements kotlin.jvm.functions.Function0 {
	public final kotlin.jvm.functions.Function1 onAction;
	public final ArchiveItemUi archive;
	public final int kind;

	public ArchiveNavigationCallback(kotlin.jvm.functions.Function1 function1, ArchiveItemUi archiveItemUi, int i) {
		this.kind = i;
		this.onAction = function1;
		this.archive = archiveItemUi;
	}

	public final Object invoke() {
		// kind selects the action sent for the archive
		switch (this.kind) {
			// Kind 0 sends SetMoreMenu(id, false). Kinds 1 to 4 send the rename, copy, switch and
			// delete clicks.
			case 0:
				this.onAction.invoke(new SetMoreMenu(this.archive.id, false));
				return Unit.INSTANCE;
			case 1:
				this.onAction.invoke(new ClickRenameArchive(this.archive.id));
				return Unit.INSTANCE;
			case 2:
				this.onAction.invoke(new ClickCopyArchive(this.archive.id));
				return Unit.INSTANCE;
			case 3:
				this.onAction.invoke(new ClickSwitchArchive(this.archive.id));
				return Unit.INSTANCE;
			case 4:
				this.onAction.invoke(new ClickDeleteArchive(this.archive.id));
				return Unit.INSTANCE;
			// Every other kind, including negatives and 5 or above, sends ClickRetryCopyArchive,
			// so an out-of-range kind still dispatches this action instead of failing.
			default:
				this.onAction.invoke(new ClickRetryCopyArchive(this.archive.id));
				return Unit.INSTANCE;
		}
	}
}

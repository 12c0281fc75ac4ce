/*
 * Stateless event under ArchiveAction rather than ArchiveManagerAction. Type-only equality and a
 * constant hashCode make every instance match INSTANCE.
 */
package com.calnonia.yuliyuli.ui.mine.archivemanager;


public final class NewArchiveAction extends ArchiveAction {
	public static final NewArchiveAction INSTANCE = new NewArchiveAction();

	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		return obj instanceof NewArchiveAction;
	}

	public final int hashCode() {
		return -1866765319;
	}

	public final String toString() {
		return "NewArchive";
	}
}

/*
 * Event carrying one visible flag, compared by value. Two instances with visible true are equal,
 * share Boolean.hashCode(true) and print as "UpdateLoadingDialogVisible(visible=true)".
 */
package com.calnonia.yuliyuli.ui.mine.archivemanager;

public final class UpdateLoadingDialogVisibleAction extends ArchiveManagerAction {
	public final boolean visible;

	public UpdateLoadingDialogVisibleAction(boolean z) {
		this.visible = z;
	}

	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// The type check comes first, so null or any other action returns false without reading
		// visible.
		if (obj instanceof UpdateLoadingDialogVisibleAction) {
			UpdateLoadingDialogVisibleAction other = (UpdateLoadingDialogVisibleAction) obj;
			if (visible == other.visible) {
				return true;
			}
			return false;
		}
		return false;
	}

	public final int hashCode() {
		return Boolean.hashCode(visible);
	}

	public final String toString() {
		return "UpdateLoadingDialogVisible(visible=" + visible + ")";
	}
}

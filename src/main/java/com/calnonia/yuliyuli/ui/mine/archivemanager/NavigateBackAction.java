/*
 * Stateless back-navigation event. equals accepts any NavigateBackAction and hashCode is constant,
 * so the shared INSTANCE stands for all of them.
 */
package com.calnonia.yuliyuli.ui.mine.archivemanager;

public final class NavigateBackAction extends ArchiveManagerAction {
	public static final NavigateBackAction INSTANCE = new NavigateBackAction();

	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		return obj instanceof NavigateBackAction;
	}

	public final int hashCode() {
		return 121036204;
	}

	public final String toString() {
		return "NavigateBack";
	}
}

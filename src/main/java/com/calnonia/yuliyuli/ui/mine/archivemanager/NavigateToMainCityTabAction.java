/*
 * Stateless event with a shared INSTANCE. Every instance equals every other, hashes to the same
 * constant and prints as "NavigateToMainCityTab".
 */
package com.calnonia.yuliyuli.ui.mine.archivemanager;

public final class NavigateToMainCityTabAction extends ArchiveManagerAction {
	public static final NavigateToMainCityTabAction INSTANCE = new NavigateToMainCityTabAction();

	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		return obj instanceof NavigateToMainCityTabAction;
	}

	public final int hashCode() {
		return 483235217;
	}

	public final String toString() {
		return "NavigateToMainCityTab";
	}
}

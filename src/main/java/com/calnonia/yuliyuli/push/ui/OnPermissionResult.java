/*
 * Push intent carrying whether the permission was granted; two instances are equal exactly when
 * their granted flags match, and hashCode follows the same flag.
 */
package com.calnonia.yuliyuli.push.ui;

import intents.PushIntent;

public final class OnPermissionResult extends PushIntent {
	public final boolean granted;

	public OnPermissionResult(boolean granted) {
		this.granted = granted;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof OnPermissionResult))
			return false;
		OnPermissionResult other = (OnPermissionResult) obj;
		return granted == other.granted;
	}

	@Override
	public final int hashCode() {
		// Boolean.hashCode gives 1231 for true and 1237 for false.
		return Boolean.hashCode(granted);
	}

	@Override
	public final String toString() {
		return "OnPermissionResult(granted=" + granted + ")";
	}
}

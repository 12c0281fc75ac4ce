/*
 * Stateless push intent with a shared INSTANCE; equals accepts any RegisterToken, even one built
 * separately, and the fixed hashCode stays consistent with that.
 */
package com.calnonia.yuliyuli.push.ui;

import intents.PushIntent;

public final class RegisterToken extends PushIntent {
	public static final RegisterToken INSTANCE = new RegisterToken();

	public RegisterToken() {}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof RegisterToken))
			return false;
		return true;
	}

	@Override
	public final int hashCode() {
		return -581350762;
	}

	@Override
	public final String toString() {
		return "RegisterToken";
	}
}

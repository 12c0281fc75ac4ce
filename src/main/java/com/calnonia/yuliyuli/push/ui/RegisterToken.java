package com.calnonia.yuliyuli.push.ui;

import report.IpFailReporter;

/**
 * Stateless singleton event. Every instance compares equal and shares one fixed hash.
 */
public final class RegisterToken extends IpFailReporter {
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

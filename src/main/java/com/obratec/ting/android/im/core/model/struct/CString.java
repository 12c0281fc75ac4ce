/*
 * Serializable value type whose equality is defined by comparing the text that toString returns.
 */
package com.obratec.ting.android.im.core.model.struct;

import java.io.Serializable;

public class CString implements Serializable {
	private static final long serialVersionUID = -3393948411351663341L;

	@Override
	public boolean equals(Object other) {
		// Equality is decided by the toString text, not by object identity.
		if (((CString) other).toString().equals(this.toString())) {
			return true;
		}
		return false;
	}

	@Override
	public String toString() {
		// The text is built by decoding a zero-length byte array and trimming it.
		return new String(new byte[0]).trim();
	}

}

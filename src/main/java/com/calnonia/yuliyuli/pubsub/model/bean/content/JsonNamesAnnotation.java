/*
 * Runtime implementation of the u_2 annotation interface that holds a names array; equality,
 * hashing and the text form all come from that array.
 */
package com.calnonia.yuliyuli.pubsub.model.bean.content;


import java.util.Arrays;

import json.tree.u_2;

public final class JsonNamesAnnotation implements u_2 {
	public final String[] names;

	public JsonNamesAnnotation(String[] names) {
		this.names = names;
	}

	@Override
	public final Class annotationType() {
		return u_2.class;
	}

	@Override
	public final boolean equals(Object obj) {
		if (!(obj instanceof u_2))
			return false;
		u_2 other = (u_2) obj;
		// Compares array contents with Arrays.equals, so any u_2 with equal names matches, and two
		// null arrays also count as equal.
		if (!Arrays.equals(names(), other.names()))
			return false;
		return true;
	}

	@Override
	public final int hashCode() {
		return Arrays.hashCode(names) ^ 0x17afccb8;
	}

	@Override
	public final String[] names() {
		return names;
	}

	@Override
	public final String toString() {
		return ("@kotlinx.serialization.json.JsonNames(names=" + Arrays.toString(names) + ")");
	}
}

/*
 * Holds the Primitive enum, which lists the Java primitive kinds plus OBJECT.
 */
package com.obratec.ting.android.im.core.model.struct;

public class Constants {

	/**
	 * Primitive - java的基本数据类型
	 */
	public enum Primitive {
		BOOLEAN, BYTE, CHAR, SHORT, INT, LONG, FLOAT, DOUBLE, OBJECT;
	}
}

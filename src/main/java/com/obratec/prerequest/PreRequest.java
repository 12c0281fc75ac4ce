/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.obratec.prerequest;

public abstract class PreRequest {
}

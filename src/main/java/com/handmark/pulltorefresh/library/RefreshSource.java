/*
 * Empty interface that serves as a type to implement or reference, with no methods.
 */
package com.handmark.pulltorefresh.library;

public interface RefreshSource {
	
}

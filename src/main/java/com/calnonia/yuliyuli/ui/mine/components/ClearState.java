/*
 * Empty marker type implemented by the clear-state value classes.
 */
package com.calnonia.yuliyuli.ui.mine.components;

public interface ClearState {
}

/*
 * Abstract base for debug-screen UI events; it adds nothing to UiEvent.
 */
package com.calnonia.yuliyuli.ui.debug;

import mvi.UiEvent;

public abstract class DebugEvent implements UiEvent {
}

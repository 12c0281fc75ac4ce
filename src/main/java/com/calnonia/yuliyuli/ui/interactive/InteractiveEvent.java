/*
 * Abstract base for interactive-screen UI events; it adds nothing to UiEvent.
 */
package com.calnonia.yuliyuli.ui.interactive;

import mvi.UiEvent;

public abstract class InteractiveEvent implements UiEvent {
}

/*
 * Abstract root for shell commands, typed as UiEvent so they can travel with other UI events.
 */
package com.calnonia.yuliyuli.ui.shell;

import mvi.UiEvent;

public abstract class ShellCommand implements UiEvent {
}

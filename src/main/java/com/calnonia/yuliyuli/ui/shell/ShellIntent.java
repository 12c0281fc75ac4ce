package com.calnonia.yuliyuli.ui.shell;

/**
 * Common supertype for shell screen intents, sent as mvi.UiEvent values.
 */
public abstract class ShellIntent implements mvi.UiEvent {
}

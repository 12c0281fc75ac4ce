/*
 * Abstract base for session-screen UI events, typed as UiEvent, with no members.
 */
package com.calnonia.yuliyuli.ui.session;

import mvi.UiEvent;

public abstract class SessionAction2 implements UiEvent {
}

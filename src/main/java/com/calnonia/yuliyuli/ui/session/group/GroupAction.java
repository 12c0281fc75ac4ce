/*
 * Abstract base for group-screen UI events, typed as UiEvent, with no members.
 */
package com.calnonia.yuliyuli.ui.session.group;

import mvi.UiEvent;

public abstract class GroupAction implements UiEvent {
}

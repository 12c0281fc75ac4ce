/*
 * Abstract UiEvent base for group events; it declares no members.
 */
package com.calnonia.yuliyuli.ui.session.group;

import mvi.UiEvent;

public abstract class GroupEvent implements UiEvent {
}

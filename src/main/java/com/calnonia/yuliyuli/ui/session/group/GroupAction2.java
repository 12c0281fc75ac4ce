/*
 * Abstract UiEvent base with no members, extended by OpenSelectGroupFriends.
 */
package com.calnonia.yuliyuli.ui.session.group;

import mvi.UiEvent;

public abstract class GroupAction2 implements UiEvent {
}

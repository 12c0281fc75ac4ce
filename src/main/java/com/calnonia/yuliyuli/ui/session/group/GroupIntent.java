/*
 * Abstract base for group intents such as ClickBack, InitFromIntent and UpdateInvitedFriends.
 */
package com.calnonia.yuliyuli.ui.session.group;

public abstract class GroupIntent {
}

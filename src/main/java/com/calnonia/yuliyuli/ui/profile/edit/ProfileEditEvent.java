package com.calnonia.yuliyuli.ui.profile.edit;

/**
 * Common base for profile-edit events. Every subclass is a mvi.UiEvent.
 */
public abstract class ProfileEditEvent implements mvi.UiEvent {
}

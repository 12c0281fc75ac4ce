package com.calnonia.yuliyuli.ui.profile.edit;

/**
 * Base type for profile-edit actions such as BirthdayChanged.
 */
public abstract class ProfileEditAction {
}

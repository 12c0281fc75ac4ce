package com.calnonia.yuliyuli.ui.profile.edit;

/**
 * Base type for profile-edit actions such as BirthdayChanged.
 */
public abstract class ProfileEditAction {

    public static final class BackClick extends ProfileEditAction {
        public static final BackClick INSTANCE = new BackClick();
    }

    public static final class SaveClick extends ProfileEditAction {
        public static final SaveClick INSTANCE = new SaveClick();
    }

    /** The nickname row: opens the nickname editor with the current nickname. */
    public static final class MemberSuccess extends ProfileEditAction {
        public static final MemberSuccess INSTANCE = new MemberSuccess();
    }
}

/*
 * Zero-argument callback whose id picks its action. With id 0, target is treated as a
 * ProfileNameEditActivity, and SaveNameEvent is sent to its view model. With any other id, target
 * is treated as a Function0 and invoked. A target of the wrong type for its id fails with
 * ClassCastException.
 */
package com.calnonia.yuliyuli.ui.profile.name;

public final class ProfileNameCallback implements kotlin.jvm.functions.Function0 {
    public final int id;
    public final Object target;

    public ProfileNameCallback(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                ProfileNameEditActivity activity = (ProfileNameEditActivity) this.target;
                int stable = ProfileNameEditActivity.$stable;
                activity.getViewModel().handleIntent(SaveNameEvent.INSTANCE);
                return kotlin.Unit.INSTANCE;
            default:
                ((kotlin.jvm.functions.Function0) this.target).invoke();
                return kotlin.Unit.INSTANCE;
        }
    }
}

/*
 * No-argument callback over one captured object. For a lazy list state it reads a position value,
 * and for the activity it starts backToLogin on the activity's lifecycle scope.
 */
package com.calnonia.yuliyuli.ui.profile.birthday;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;


/**
 * Variant picks the behaviour. Values 0 to 3 need an LazyListState in it, and any other value needs
 * ProfileBirthdayActivity, otherwise the cast throws.
 */
public final class ProfileBirthdayLambda implements Function0 {
    public final int variant;
    public final Object it;

    public ProfileBirthdayLambda(Object obj, int variant) {
        this.variant = variant;
        this.it = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int variant = this.variant;
        Object obj = this.it;
        switch (variant) {
            case 0: {
                LazyListState state = (LazyListState) obj;
                // i() is called first and its result dropped; then the list's j() value goes to
                // findCenterItem, whose result is returned and may be null.
                state.i();
                return ProfileBirthdayScreenKt.findCenterItem(state.j());
            }
            // Variants 1 to 3 share one body, each returning b() of the state's i_2 field.
            case 1:
                return ((LazyListState) obj).i_2.b();
            case 2:
                return ((LazyListState) obj).i_2.b();
            case 3:
                return ((LazyListState) obj).i_2.b();
            default: {
                ProfileBirthdayActivity profileBirthdayActivity = (ProfileBirthdayActivity) obj;
                // Returns Unit right after handing backToLogin's block to launch.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(profileBirthdayActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ProfileBirthdayActivity$backToLogin$1(profileBirthdayActivity, null));
                return Unit.INSTANCE;
            }
        }
    }
}

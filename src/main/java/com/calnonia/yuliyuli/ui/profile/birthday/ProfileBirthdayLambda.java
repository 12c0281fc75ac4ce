package com.calnonia.yuliyuli.ui.profile.birthday;

import androidx.compose.foundation.lazy.r0;
import androidx.lifecycle.w_2;

import ch.Function0;

import kotlin.Unit;

import kotlinx.coroutines.c0_2;

/**
 * Variant picks the behaviour. Values 0 to 3 need an r0 in it, and any other value needs
 * ProfileBirthdayActivity, otherwise the cast throws.
 */
public final class ProfileBirthdayLambda implements Function0 {
    public final int variant;
    public final Object it;

    public ProfileBirthdayLambda(Object obj, int variant) {
        this.variant = variant;
        this.it = obj;
    }

    @Override // ch.Function0
    public final Object invoke() {
        int variant = this.variant;
        Object obj = this.it;
        switch (variant) {
            case 0: {
                r0 state = (r0) obj;
                // Its result is discarded, and it runs before j() is read.
                state.i();
                return ProfileBirthdayScreenKt.findCenterItem(state.j());
            }
            case 1:
                return ((r0) obj).i_2.b();
            case 2:
                return ((r0) obj).i_2.b();
            case 3:
                return ((r0) obj).i_2.b();
            default: {
                ProfileBirthdayActivity profileBirthdayActivity = (ProfileBirthdayActivity) obj;
                // Returns Unit right after handing backToLogin's block to c0_2.D.
                c0_2.D(w_2.f(profileBirthdayActivity), null, null, new ProfileBirthdayActivity$backToLogin$1(profileBirthdayActivity, null), 3);
                return Unit.INSTANCE;
            }
        }
    }
}

/*
 * Back-press callback with an empty handler, so while enabled it takes back presses and does
 * nothing with them.
 */
package com.calnonia.yuliyuli.ui.profile.birthday;

import androidx.activity.OnBackPressedCallback;

public final class BirthdayBackCallback extends OnBackPressedCallback {
    public BirthdayBackCallback(boolean z) {
        super(z);
    }

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
    }
}

/*
 * Dispatches a drawer action by kind on the given activity. Kind 0 closes the settings drawer and
 * starts a coroutine in the activity's lifecycle scope. Every kind returns the unit instance it
 * was given.
 */
package com.calnonia.yuliyuli.ui.chat;

// Kind 0 of StarDreamDrawerAction.java, which nothing in the tree constructs; it launches a compiler
// coroutine frame (StarDreamChatActivity$attachSettingsDrawerComposeHost$...) that exists nowhere. Moved whole, out of the build.
final class StarDreamDrawerActionUnused {
    static Object invoke(StarDreamChatActivity starDreamChatActivity, int i, Object unitInstance) {
        switch (i) {
            case 0:
                starDreamChatActivity.drawerOpen.setValue(Boolean.FALSE);
                // Because the job is launched in lifecycleScope, it is cancelled when the activity
                // is destroyed.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(starDreamChatActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new StarDreamChatActivity$attachSettingsDrawerComposeHost$composeHost$1$1$1$2$1$1(starDreamChatActivity, null));
                return unitInstance;
        }
        return unitInstance;
    }
}

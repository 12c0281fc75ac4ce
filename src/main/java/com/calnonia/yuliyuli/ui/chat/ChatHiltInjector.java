/*
 * Runs one-time field injection for the two chat activity types once their context is available.
 * The kind chosen at construction picks the branch: 0 treats the activity as a Hilt_ChatActivity
 * and injects an ImagePickerUtil, and any other value treats it as a Hilt_StarDreamChatActivity
 * and injects a DataStoreManager. Each branch checks and then sets the activity's injected flag
 * first, so later callbacks inject nothing.
 */
package com.calnonia.yuliyuli.ui.chat;

import androidx.activity.ComponentActivity;

import com.calnonia.yuliyuli.ActivityComponentImpl;
import com.calnonia.yuliyuli.core.store.DataStoreManager;
import com.calnonia.yuliyuli.utils.ImagePickerUtil;

import dagger.hilt.internal.UnsafeCasts;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ChatHiltInjector implements OnContextAvailableListener {
    // Selects which activity type this instance injects
    public final int kind;
    public final BaseChatActivity activity;

    public ChatHiltInjector(BaseChatActivity baseChatActivity, int i10) {
        this.kind = i10;
        this.activity = baseChatActivity;
    }

    @Override // callbacks.ActivityInjectCallback
    public final void onContextAvailable(android.content.Context componentActivity) {
        switch (this.kind) {
            case 0:
                // This cast throws ClassCastException if kind 0 is paired with an activity that is
                // not a Hilt_ChatActivity.
                Hilt_ChatActivity hilt_ChatActivity = (Hilt_ChatActivity) this.activity;
                if (!hilt_ChatActivity.injected) {
                    hilt_ChatActivity.injected = true;
                    // The dependency comes from a provider on the singleton component, reached
                    // through the activity's generated component.
                    ActivityComponentImpl chatInjector = (ActivityComponentImpl) hilt_ChatActivity.generatedComponent();
                    ((ChatActivity) UnsafeCasts.unsafeCast(hilt_ChatActivity)).imagePickerUtil = (ImagePickerUtil) chatInjector.singletonComponent.imagePickerUtilProvider.get();
                }
                return;
            default:
                // Every kind other than 0 lands here, so the activity must then be a
                // Hilt_StarDreamChatActivity.
                Hilt_StarDreamChatActivity hilt_StarDreamChatActivity = (Hilt_StarDreamChatActivity) this.activity;
                if (!hilt_StarDreamChatActivity.injected) {
                    hilt_StarDreamChatActivity.injected = true;
                    ActivityComponentImpl starDreamInjector = (ActivityComponentImpl) hilt_StarDreamChatActivity.generatedComponent();
                    ((StarDreamChatActivity) UnsafeCasts.unsafeCast(hilt_StarDreamChatActivity)).dataStoreManager = (DataStoreManager) starDreamInjector.singletonComponent.store.get();
                }
                return;
        }
    }
}

/*
 * On each distinct currentEmotionTag, refreshes background toggle visibility and then shows or
 * clears the live portrait. The choice uses the tag held in chatSettingsHelper, not the emitted
 * value.
 */
package com.calnonia.yuliyuli.ui.chat

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

suspend fun BaseChatActivity.collectStateSlot6() {
    viewModel.states.map { it.currentEmotionTag }.distinctUntilChanged().collect {
        if (isActivityAlive) {
            chatBackgroundLoader.setupToggleVisibilityByTag(binding.chatBackgroundToggleGroup)
            if (chatSettingsHelper.currentEmotionTag.isNullOrEmpty()) {
                to9LivePortraitView.clearPortrait(delay = true)
            } else {
                to9LivePortraitView.show(true)
                // The texture is made visible only if the portrait view reports VISIBLE after
                // show.
                if (to9LivePortraitView.getVisibility() == android.view.View.VISIBLE) {
                    to9LivePortraitView.texturePublic?.visibility = android.view.View.VISIBLE
                }
            }
        }
    }
}

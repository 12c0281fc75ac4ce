/*
 * Extends BaseChatActivity with a single effect branch. Instead of leaving the foreground at once,
 * the activity leaves through a delayed post on the chat container. Any other effect does nothing.
 */
package com.calnonia.yuliyuli.ui.chat

// The RoleDetailInfoCardWrapper branch of handleChatEffect (ChatEffectHandler.kt): nothing in the tree
// sends that effect or declares it. Moved whole, out of the build.
private fun BaseChatActivity.handleChatEffectUnused(effect: ChatUiEvent) {
    when (effect) {
        is RoleDetailInfoCardWrapper -> {
            // Runs 100 ms later on the chat view's queue. It moves the whole task to the
            // background rather than finishing.
            binding.chatContainer.postDelayed({
                moveTaskToBack(true)
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }, 100L)
        }

    }
}

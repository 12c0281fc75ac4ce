/*
 * Acts on a piece of text chosen by the user, with the constructor type picking the action; every
 * branch first sends HideInspiration to the view model. Type 1 puts the text into the input field
 * for editing, while any other type sends it at once through createSendRequest.
 */
package com.calnonia.yuliyuli.ui.chat

class ChatInputSubmitHandler(
    @JvmField val activity: StarDreamChatActivity,
    @JvmField val type: Int
) : (String) -> Unit {

    override fun invoke(text: String) {
        val type = this.type
        val hideInspiration = HideInspiration.INSTANCE
        val activity = this.activity
        when (type) {
            0 -> {
                activity.viewModel.handleIntent(hideInspiration)
                val scrollController = activity.scrollController
                // The scroll flags are set before the send request is built and dispatched.
                scrollController.autoScrollSuppressed = true
                scrollController.newMessagesHintVisible = false
                activity.viewModel.handleIntent(activity.createSendRequest(text))
            }
            1 -> {
                activity.viewModel.handleIntent(hideInspiration)
                activity.binding.inputBar.editText.setText(text)
                // Moves the cursor to the end of the inserted text.
                activity.binding.inputBar.editText.setSelection(text.length)
                activity.binding.inputBar.editText.requestFocus()
                // The keyboard is shown from a posted ChatMainThreadAction, so it runs after
                // requestFocus instead of in the same pass.
                activity.binding.inputBar.editText.post(ChatMainThreadAction(activity, activity.binding.inputBar.editText))
            }
            else -> {
                activity.viewModel.handleIntent(hideInspiration)
                val scrollController = activity.scrollController
                scrollController.autoScrollSuppressed = true
                scrollController.newMessagesHintVisible = false
                activity.viewModel.handleIntent(activity.createSendRequest(text))
            }
        }
    }
}

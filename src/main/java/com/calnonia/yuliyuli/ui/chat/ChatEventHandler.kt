/*
 * Turns one chat screen callback into the matching action, with [mode] choosing which one. Mode 0
 * logs a farewell option and sends it to the view model as an intent. Mode 2 turns a partly typed
 * "@" mention into the picked member's name and records that member. Mode 3 attaches an image by
 * its string form and then gives focus back to the input. Any other mode does nothing, and a value
 * of the wrong type fails the cast and throws.
 */
package com.calnonia.yuliyuli.ui.chat

import android.net.Uri
import android.text.Editable
import com.calnonia.yuliyuli.pubsub.model.bean.content.InvitationCard
import com.calnonia.yuliyuli.ui.widgets.dialog.FarewellOption
import app.ui.chat.ChatSelection

/**
 * Handles the chat screen callback that [mode] selects.
 */
class ChatEventHandler(
    val activity: ChatActivity,
    val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val option = value as FarewellOption
                activity.logger.info("farewell option selected: id=${option.id}, text=${option.text}", false)
                activity.viewModel.handleIntent(SelectFarewellOption(option))
            }
            2 -> {
                val member = value as ChatSelection
                val logger = activity.logger
                val mentionedMembers = activity.selectedMembers
                val characterId = member.characterId
                val name = member.name
                logger.info("mention member selected: characterId=$characterId, name=$name", false)
                val text: Editable? = activity.binding.inputBar.editText.text
                // With no editable text, the member is neither inserted nor recorded.
                if (text != null) {
                    val selectionStart = activity.binding.inputBar.editText.selectionStart
                    // Replace the "@..." typed before the cursor with the full mention
                    val atIndex = text.subSequence(0, selectionStart).toString().lastIndexOf('@')
                    if (atIndex >= 0) {
                        text.replace(atIndex, selectionStart, "@$name ")
                        // The cursor lands just past the inserted "@name ": with atIndex 3 and
                        // name "Ann", the text runs through index 7 and the cursor goes to 3 + 3 +
                        // 2 = 8.
                        activity.binding.inputBar.editText.setSelection(name.length + atIndex + 2)
                    }
                    // Each member is remembered only once
                    if (mentionedMembers.none { it.characterId == characterId }) {
                        mentionedMembers.add(member)
                    }
                }
            }
            3 -> {
                // The image is passed on as the Uri's string form.
                activity.viewModel.handleIntent(AttachImage((value as Uri).toString()))
                activity.focusInput()
            }
        }
    }
}

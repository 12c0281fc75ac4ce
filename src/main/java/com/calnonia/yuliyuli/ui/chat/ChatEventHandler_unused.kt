/*
 * Extension on ChatEventHandler that routes a click value to the activity according to the
 * handler's mode. Mode 1 sends a click event. Mode 4 declines the card, and every other mode
 * accepts it. Both invitation paths log the invitation id first.
 */
package com.calnonia.yuliyuli.ui.chat

// Modes 1, 4 and else of ChatEventHandler.kt, which nothing in the tree constructs (ChatActivity builds
// modes 0 and 2; the invitation dialog's accept/decline are lambdas there). Moved whole, out of the build.
import com.calnonia.yuliyuli.pubsub.model.bean.content.InvitationCard

private fun ChatEventHandler.invokeUnused(value: Any?) {
        when (mode) {
            1 -> activity.viewModel.sendEvent(ChatUiEvent.ClickEvent)
            4 -> {
                // value must be an InvitationCard here. A null or any other value makes the cast
                // throw before anything is logged.
                val card = value as InvitationCard
                activity.logger.info("invitation decline clicked: ${card.invitationId}", true)
                activity.declineInvitation(card)
            }
            else -> {
                val card = value as InvitationCard
                activity.logger.info("invitation accepted: ${card.invitationId}", true)
                // The dialog may be absent. It is closed before the accept event is sent.
                activity.invitationCardDialog?.close()
                activity.viewModel.handleIntent(AcceptInvitation(card.invitationId))
            }
        }
}

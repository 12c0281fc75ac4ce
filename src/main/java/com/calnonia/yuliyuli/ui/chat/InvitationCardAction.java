/*
 * Deferred action bound to one invitation card: mode 0 handles a confirmed leave, and any other
 * mode passes the card to ChatActivity.handleInvitationCard.
 */
package com.calnonia.yuliyuli.ui.chat;

import com.calnonia.yuliyuli.pubsub.model.bean.content.InvitationCard;

public final class InvitationCardAction implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final ChatActivity chatActivity;
    public final InvitationCard dialog;

    public InvitationCardAction(ChatActivity chatActivity, InvitationCard invitationCard, int mode) {
        this.mode = mode;
        this.chatActivity = chatActivity;
        this.dialog = invitationCard;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unitInstance = kotlin.Unit.INSTANCE;
        InvitationCard invitationCard = this.dialog;
        ChatActivity chatActivity = this.chatActivity;
        switch (this.mode) {
            case 0:
                // Leave path: log the invitation id, show loading, then send a LeaveInvitation
                // intent for that id to the view model. Both paths return Unit.
                chatActivity.logger.info("leave invitation confirmed: " + invitationCard.getInvitationId(), true);
                chatActivity.showLoading();
                chatActivity.getViewModel().handleIntent(new LeaveInvitation(invitationCard.getInvitationId()));
                return unitInstance;
            default:
                // Every mode other than 0 lands here, so mode 1 and mode 5 alike forward the card.
                chatActivity.handleInvitationCard(invitationCard);
                return unitInstance;
        }
    }
}

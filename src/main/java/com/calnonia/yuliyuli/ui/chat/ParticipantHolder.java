/*
 * List row holder for a chat item: it keeps the binding, the message currently bound with its id,
 * and two callbacks supplied at construction.
 */
package com.calnonia.yuliyuli.ui.chat;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ParticipantHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final ChatItemBinding binding;
    public ChatMessageUi boundMessage;
    public long boundMsgId;
    public final kotlin.jvm.functions.Function1 onItemClick;
    public final kotlin.jvm.functions.Function1 onItemLongClick;

    public ParticipantHolder(ChatItemBinding binding, ChatActionHandler2 chatActionHandler2, ChatActionHandler2 chatActionHandler22) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
        this.onItemClick = chatActionHandler2;
        this.onItemLongClick = chatActionHandler22;
        // binding.second gets ChatCardClickListener mode 0 and binding.third gets mode 1. The mode
        // is what tells the two taps apart, so swapping the numbers swaps the two views'
        // behaviour.
        com.calnonia.yuliyuli.utils.ext.SingleClickKt.setOnSingleClickListener((ConstraintLayout) binding.second, 500L, new ChatCardClickListener(this, 0));
        com.calnonia.yuliyuli.utils.ext.SingleClickKt.setOnSingleClickListener((ImageView) binding.third, 500L, new ChatCardClickListener(this, 1));
    }

    /** A participant avatar on the memory card opens that character, as the card's avatar does. */
    public final void onParticipantClick(com.calnonia.yuliyuli.pubsub.model.bean.content.StarDreamMemoryCard.Participant member) {
        // When no long-click callback was supplied, the tap does nothing. Otherwise the callback
        // receives the participant's character id, not the bound message.
        if (onItemLongClick != null) onItemLongClick.invoke(member.getCharacterId());
    }
}

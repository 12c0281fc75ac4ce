package com.calnonia.yuliyuli.ui.chat;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ParticipantHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final itembinding.ChatItemBinding binding;
    public ChatMessageUi boundMessage;
    public long boundMsgId;
    public final kotlin.jvm.functions.Function1 onItemClick;
    public final kotlin.jvm.functions.Function1 onItemLongClick;

    /**
     * The first handler becomes onItemClick and the second onItemLongClick, so the argument order
     * matters.
     */
    public ParticipantHolder(itembinding.ChatItemBinding binding, ChatActionHandler2 chatActionHandler2, ChatActionHandler2 chatActionHandler22) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
        this.onItemClick = chatActionHandler2;
        this.onItemLongClick = chatActionHandler22;
        // Mode 0 goes on the whole card container and mode 1 on the action icon. The listener
        // tells the targets apart by mode alone.
        clicks.ArgumentChecks.setClickListener((ConstraintLayout) binding.container, new ChatCardClickListener(this, 0));
        clicks.ArgumentChecks.setClickListener((ImageView) binding.actionIcon, new ChatCardClickListener(this, 1));
    }
}

/*
 * Holds the binding for one image message row and wires a debounced click on its ivAvatar view to
 * a ChatActionHandler of kind 10, built around this holder.
 */
package com.calnonia.yuliyuli.ui.chat;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

import com.calnonia.yuliyuli.utils.ext.SingleClickKt;

/**
 * 图片消息 ViewHolder。
 */
public final class ImageMessageViewHolder extends RecyclerView.ViewHolder {

    public long boundMsgId;

    @NonNull
    public final ChatInvitationBinding
    binding;

    @Nullable
    public final Function1 onImageClick;

    public ImageMessageViewHolder(@NonNull ChatInvitationBinding
                                                 b,
                           @Nullable ChatActionHandler2 onImageClick) {
        // The binding root must be a ConstraintLayout, otherwise this cast throws before any field
        // is set.
        super((ConstraintLayout) b.root);
        this.binding = b;
        this.onImageClick = onImageClick;

        // Set in the constructor, so each holder gets this listener once rather than on every
        // bind. 500L is the interval handed to the single-click helper.
        SingleClickKt.setOnSingleClickListener((ImageView) b.ivAvatar, 500L, view -> { new ChatActionHandler(this, 10).invoke(view); return kotlin.Unit.INSTANCE; });
    }
}

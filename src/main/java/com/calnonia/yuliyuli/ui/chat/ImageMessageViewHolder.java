package com.calnonia.yuliyuli.ui.chat;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

import extensions.OnClickExtensionsKt;

/**
 * 图片消息 ViewHolder。
 */
public final class ImageMessageViewHolder extends RecyclerView.ViewHolder {

    public long boundMsgId;

    @NonNull
    public final androidx.appcompat.widget.z_2
    binding;

    /**
     * May be null. The holder does not require an image callback.
     */
    @Nullable
    public final Function1 onImageClick;

    public ImageMessageViewHolder(@NonNull androidx.appcompat.widget.z_2
                                                 b,
                           @Nullable ImageClickCallback onImageClick) {
        super((ConstraintLayout) b.a);
        this.binding = b;
        this.onImageClick = onImageClick;

        // The listener is attached once per holder, not on each bind. Whatever it needs from the
        // bound item, such as boundMsgId, must be read at click time.
        OnClickExtensionsKt.setClickListener((ImageView) b.b, new ChatActionHandler(this, 10));
    }
}

/*
 * RecyclerView holder around a ChatSystemBinding; the binding root must be a FrameLayout, or the
 * constructor's cast fails.
 */
package com.calnonia.yuliyuli.ui.chat;

import android.widget.FrameLayout;

public final class FrameViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final ChatSystemBinding binding;

    public FrameViewHolder(ChatSystemBinding binding) {
        super((FrameLayout) binding.root);
        this.binding = binding;
    }
}

/*
 * RecyclerView holder around a ChatDateBinding; its root must be a FrameLayout, or the
 * constructor's cast throws ClassCastException.
 */
package com.calnonia.yuliyuli.ui.chat;

import android.widget.FrameLayout;

public final class ContainerViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final ChatDateBinding binding;

    public ContainerViewHolder(ChatDateBinding binding) {
        super((FrameLayout) binding.root);
        this.binding = binding;
    }
}

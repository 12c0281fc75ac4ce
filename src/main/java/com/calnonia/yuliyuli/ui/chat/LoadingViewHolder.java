/*
 * Row holder for the loading indicator, looking up its image once at construction.
 */
package com.calnonia.yuliyuli.ui.chat;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calnonia.yuliyuli.ViewIds;

/**
 * 加载中 ViewHolder，仅含一个 ImageView iv_loading。
 */
public final class LoadingViewHolder extends RecyclerView.ViewHolder {

    @NonNull
    public final ImageView loadingImage;

    public LoadingViewHolder(@NonNull View itemView) {
        super(itemView);
        // itemView must contain an ImageView with this id, and the lookup is not repeated on
        // rebind.
        this.loadingImage = itemView.findViewById(ViewIds.ivLoading);
    }
}

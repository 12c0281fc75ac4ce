/*
 * Shows at most one footer row for a chat list, chosen by loadMoreState. HIDDEN shows nothing,
 * LOADING shows a loading row and ALL_LOADED shows an all-loaded row. The view type derived from
 * the state picks the layout. Binding starts any animatable drawable in the row's loading image,
 * and recycling stops it again. Assigning loadMoreState does not notify the adapter, so the list
 * only changes once the caller signals it.
 */
package com.calnonia.yuliyuli.ui.chat

import android.graphics.drawable.Animatable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calnonia.yuliyuli.DrawableRes
import com.calnonia.yuliyuli.LayoutRes
import com.calnonia.yuliyuli.core.util.log.LogTagChat
import com.calnonia.yuliyuli.ui.profile.name.ChatAction

class LoadMoreAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val logger = LogTagChat

    var loadMoreState: LoadMoreState = LoadMoreState.HIDDEN

    override fun getItemCount(): Int {
        return if (loadMoreState != LoadMoreState.HIDDEN) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        return when (loadMoreState) {
            // HIDDEN shares type 0, but with an item count of 0 no view type is requested for it.
            LoadMoreState.HIDDEN, LoadMoreState.LOADING -> 0
            LoadMoreState.ALL_LOADED -> 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout =
            if (viewType == 1) LayoutRes.item_chat_all_loaded else LayoutRes.item_chat_loading_more
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return LoadingViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as LoadingViewHolder).loadingImage?.apply {
            // The drawable is set only when the image has none, so a rebind reuses the existing
            // drawable and just restarts it.
            if (drawable == null) {
                setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, DrawableRes.common_ic_loading))
            }
            (drawable as? Animatable)?.start()
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val loadingHolder = holder as LoadingViewHolder
        (loadingHolder.loadingImage?.drawable as? Animatable)?.stop()
        super.onViewRecycled(loadingHolder)
    }
}

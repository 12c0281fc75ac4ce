/*
 * Drives an AI message card while its reply streams in, switching between a loading bubble and the
 * text view. setLoading acts only on transitions: entering loading enqueues the loading image, and
 * leaving it clears that image. showText always ends loading first, then sets the rendered text
 * and hides the fail banner and the action buttons. Listeners are created once in init; the
 * banner, retry and edit views get click listeners with indexes 0, 1 and 2.
 */
package com.calnonia.yuliyuli.ui.chat

import android.text.Spanned
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil3.request.ImageRequest
import coil3.request.target
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.core.util.image.ImageLoaderHolder

class StreamingMessageViewHolder(
    val binding: ChatStarDreamBinding,
    val markdownRenderer: MessageTextFormatter,
    val onRetryClick: ChatActionHandler2,
    val onLongClick: MessageAnchorHandler,
    val onEditClick: ChatActionHandler2?
) : RecyclerView.ViewHolder(binding.root) {
    var currentMessage: ChatMessageUi? = null
    var messageId: Long = -1

    init {
        binding.root.setOnLongClickListener(MessageLongClickListener(this, 2))
        binding.layoutAiFailBanner.setOnClickListener(ChatActionClickListener2(this, 0))
        binding.ivAiRetryAction.setOnClickListener(ChatActionClickListener2(this, 1))
        binding.ivAiEditAction.setOnClickListener(ChatActionClickListener2(this, 2))
    }

    /**
     * 设置加载状态
     * @param isLoading 是否加载中
     */
    fun setLoading(isLoading: Boolean) {
        // 确保卡片可见
        if (itemView.visibility != View.VISIBLE) {
            // Before toggling, the card is made visible and a zero height is restored to
            // WRAP_CONTENT, because a hidden or collapsed card would not show either the bubble or
            // the text.
            itemView.visibility = View.VISIBLE
        }
        // 确保卡片高度正常
        if (itemView.layoutParams.height == 0) {
            itemView.layoutParams = itemView.layoutParams.apply {
                height = RecyclerView.LayoutParams.WRAP_CONTENT
            }
        }
        // Read before visibility changes, so a repeated setLoading(true) does not enqueue the
        // image again.
        val wasLoading = binding.layoutLoadingBubble.visibility == View.VISIBLE
        binding.layoutLoadingBubble.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.tvContent.visibility = if (isLoading) View.GONE else View.VISIBLE
        if (isLoading && !wasLoading) {
            // 开始加载时载入加载图
            val imageLoader = ImageLoaderHolder.instance
                ?: binding.root.context?.let {
                    ImageLoaderHolder.initialize(it)
                    ImageLoaderHolder.instance
                }
                ?: throw IllegalStateException("ImageLoader not initialized")
            val request = ImageRequest.Builder(binding.ivStarDreamLoading.context)
                .data(R.drawable.star_dream_loading)
                .target(binding.ivStarDreamLoading)
                .build()
            imageLoader.enqueue(request)
        } else if (!isLoading && wasLoading) {
            // 加载结束时清除加载图
            binding.ivStarDreamLoading.setImageDrawable(null)
        }
    }

    /**
     * 显示消息文本内容，并隐藏 layoutAiFailBanner、layoutAiActionButtons 区域
     * @param formattedText 已渲染的文本
     */
    fun showText(formattedText: Spanned) {
        // Ends loading first, so the text view becomes visible and any loading image is cleared
        // before the text is set.
        setLoading(false)
        binding.tvContent.setText(formattedText, TextView.BufferType.SPANNABLE)
        binding.layoutAiFailBanner.visibility = View.GONE
        binding.layoutAiActionButtons.visibility = View.GONE
    }
}

/*
 * Renders a voice message row with a role name, formatted text, an avatar, and a voice icon plus a
 * progress overlay whose width follows playback progress. bind stores the message and name, then
 * updateState picks the icon, content description and status text for the ChatVoicePlaybackState
 * and sizes the overlay through animateWidth. Click and long-click listeners are built once in
 * init with this holder passed in, so they are reused across rebinds. animateWidth defers itself
 * with post while the container is unmeasured, and it keeps at most one running ValueAnimator in
 * widthAnimator.
 */
package com.calnonia.yuliyuli.ui.chat

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calnonia.yuliyuli.utils.ext.setOnSingleClickListener
import coil3.request.ImageRequest
import coil3.request.target
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.core.util.image.ImageLoaderHolder
import com.calnonia.yuliyuli.ui.widgets.view.loadImage

class ChatVoiceViewHolder(
    val binding: ChatAiVoiceBinding,
    val markdownRenderer: MessageTextFormatter,
    val onAvatarClick: ChatActionHandler2?,
    val onLongClick: MessageAnchorHandler,
    val onPlayClick: ChatActionHandler2?
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set by bind before updateState runs; the PLAYING branch reads its voicePlaybackProgress.
     */
    var currentMessage: ChatMessageUi? = null
    /**
     * The running width animation, if any; it is cancelled and cleared whenever animateWidth gets
     * past the measurement check.
     */
    var widthAnimator: ValueAnimator? = null
    var roleName: String = ""

    init {
        // The container and the bubble share one long-click listener instance.
        binding.voiceContainer.setOnClickListener { ChatActionHandler(this, 1).invoke(null) }
        val longClickListener = MessageLongClickListener(this, 1)
        binding.voiceContainer.setOnLongClickListener(longClickListener)
        binding.bubble.setOnLongClickListener(longClickListener)
        // 确保 onPlayClick 不为 null 后再设置点击监听器
        if (onPlayClick != null) {
            // The avatar click is attached only when onPlayClick is non-null; when it is null,
            // this holder sets no single-click listener on the avatar.
            binding.ivAvatar.setOnSingleClickListener(onClick = ChatClickListener(this, 0)::onClick)
        }
    }

    fun bind(item: ChatMessageUi, roleName: String) {
        // The avatar URL; when it is empty, the default avatar drawable is shown instead of
        // loading anything.
        val content = item.avatarUrl
        currentMessage = item
        this.roleName = roleName

        // 显示角色名字
        binding.tvRoleName.visibility = if (roleName.isNotEmpty()) View.VISIBLE else View.GONE
        binding.tvRoleName.text = roleName

        // 使用 Markdown 渲染器处理文本格式
        binding.tvContent.setText(markdownRenderer.formatText(item.displayContent), TextView.BufferType.SPANNABLE)

        if (content.isNotEmpty()) {
            binding.ivAvatar.loadImage(content)
        } else {
            binding.ivAvatar.setImageResource(R.drawable.common_ic_default_avatar)
        }

        // Runs last, after currentMessage is updated, because the PLAYING branch reads progress
        // from currentMessage.
        updateState(item.voicePlaybackState)
    }

    private fun updateState(state: ChatVoicePlaybackState) {
        // The status text is shown only in ERROR; every other state hides it.
        binding.tvVoiceStatus.visibility = if (state == ChatVoicePlaybackState.ERROR) View.VISIBLE else View.GONE
        when (state) {
            ChatVoicePlaybackState.IDLE -> {
                loadDrawableRes(binding.ivVoiceIcon, R.drawable.chat_voice_idle)
                binding.ivVoiceIcon.contentDescription = binding.root.context.getString(R.string.chat_voice_play)
                binding.ivVoiceIcon.alpha = 1f
                binding.ivVoiceIcon.clearColorFilter()
                // IDLE, LOADING and ERROR all hide the overlay and set its width to 0 without
                // animating.
                animateWidth(progress = 0f, visible = false, animate = false)
            }
            ChatVoicePlaybackState.LOADING -> {
                loadDrawableRes(binding.ivVoiceIcon, R.drawable.chat_voice_playing)
                binding.ivVoiceIcon.contentDescription = binding.root.context.getString(R.string.chat_voice_loading)
                binding.ivVoiceIcon.alpha = 1f
                binding.ivVoiceIcon.clearColorFilter()
                animateWidth(progress = 0f, visible = false, animate = false)
            }
            ChatVoicePlaybackState.PLAYING -> {
                loadDrawableRes(binding.ivVoiceIcon, R.drawable.chat_voice_playing)
                binding.ivVoiceIcon.contentDescription = binding.root.context.getString(R.string.chat_voice_pause)
                binding.ivVoiceIcon.alpha = 1f
                binding.ivVoiceIcon.clearColorFilter()
                // With progress 0.4 and a 300 px container, the overlay becomes 120 px wide. A
                // missing message gives 0, which hides the overlay.
                animateWidth(progress = currentMessage?.voicePlaybackProgress ?: 0f, visible = true, animate = false)
            }
            ChatVoicePlaybackState.ERROR -> {
                loadDrawableRes(binding.ivVoiceIcon, R.drawable.chat_voice_retry)
                binding.ivVoiceIcon.contentDescription = binding.root.context.getString(R.string.chat_voice_load_failed)
                binding.ivVoiceIcon.alpha = 1f
                val errorColor = binding.root.context.getColor(R.color.chat_voice_error)
                binding.ivVoiceIcon.clearColorFilter()
                // Only ERROR sets the status text and its color.
                binding.tvVoiceStatus.setText(R.string.chat_voice_load_failed)
                binding.tvVoiceStatus.setTextColor(errorColor)
                animateWidth(progress = 0f, visible = false, animate = false)
            }
        }
    }

    /**
     * Computes the overlay's target width from progress and the container width, then either
     * writes the width at once or animates toward it from the current width.
     */
    fun animateWidth(progress: Float, visible: Boolean, animate: Boolean) {
        val progressOverlay = binding.voiceProgress
        val containerWidth = binding.voiceContainer.width
        // This applies only when visible: while the container has width 0, the same call is
        // reposted until layout gives it a width. A hidden overlay goes straight on with target 0.
        if (visible && containerWidth == 0) {
            // 容器宽度尚未测量时，post 后重试
            binding.voiceContainer.post {
                animateWidth(progress, visible, animate)
            }
            return
        }
        // Progress 0 hides the overlay even when visible is true.
        val overlayVisible = visible && progress > 0f
        progressOverlay.visibility = if (overlayVisible) View.VISIBLE else View.GONE
        // Progress is clamped, so 1.5 fills the full container width and -0.2 gives 0.
        val targetWidth = if (overlayVisible && containerWidth > 0) {
            (progress.coerceIn(0f, 1f) * containerWidth).toInt()
        } else {
            0
        }

        // Cancels any earlier animator so that two animators never write the width at once.
        widthAnimator?.cancel()
        widthAnimator = null

        // Negative layout constants such as MATCH_PARENT (-1) and WRAP_CONTENT (-2) count as 0 for
        // the start value.
        val currentWidth = progressOverlay.layoutParams.width.coerceAtLeast(0)
        if (!animate || currentWidth == targetWidth) {
            // 非动画场景直接更新宽度，避免重复写入 LayoutParams
            if (progressOverlay.layoutParams.width != targetWidth) {
                progressOverlay.layoutParams = progressOverlay.layoutParams.apply {
                    width = targetWidth
                }
            }
            return
        }

        // Animates linearly over 260 ms. Each frame reassigns layoutParams so that the new width
        // is laid out.
        widthAnimator = ValueAnimator.ofInt(currentWidth, targetWidth).apply {
            duration = 260L
            interpolator = LinearInterpolator()
            addUpdateListener { animator ->
                (animator.animatedValue as? Int)?.let { newWidth ->
                    progressOverlay.layoutParams = progressOverlay.layoutParams.apply {
                        width = newWidth
                    }
                }
            }
            start()
        }
    }

    companion object {
        /**
         * Uses the shared ImageLoader and initializes it from the view's context if it is absent.
         * It throws IllegalStateException if the loader is still unavailable, then enqueues an
         * asynchronous load of the drawable resource into the view.
         */
        fun loadDrawableRes(view: ImageView, resId: Int) {
            val imageLoader = ImageLoaderHolder.instance
                ?: view.context?.let {
                    ImageLoaderHolder.initialize(it)
                    ImageLoaderHolder.instance
                }
                ?: throw IllegalStateException("ImageLoader not initialized")

            val request = ImageRequest.Builder(view.context)
                .data(resId)
                .target(view)
                .build()
            imageLoader.enqueue(request)
        }
    }
}

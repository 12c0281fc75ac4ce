/*
 * RecyclerView holder for a user image message. It binds the avatar, the quote preview, the image
 * and the read or error status from a ChatMessageUi. It also forwards clicks on the error icon,
 * edit icon and bubble, plus long clicks, to the handlers it was given. The listeners are set once
 * in init and read currentMessage when clicked, so the binder must set currentMessage for each
 * bound message. Images go through the shared ImageLoaderHolder, which is initialized from the
 * view context when it has no instance.
 */
package com.calnonia.yuliyuli.ui.chat

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import coil3.request.ImageRequest
import coil3.request.target
import com.calnonia.yuliyuli.DrawableRes
import com.calnonia.yuliyuli.core.util.image.ImageLoaderHolder
import com.calnonia.yuliyuli.ui.widgets.view.loadImage
import com.calnonia.yuliyuli.utils.ext.setOnSingleClickListener

class ReplyMenuHolder(
    val binding: UserImageBinding,
    private val chatMode: ChatMode,
    private val showReadStatus: Boolean,
    private val onResendClick: ChatActionHandler2,
    private val onLongClick: MessageAnchorHandler,
    private val onActionClick: ChatActionHandler2,
    private val onBubbleClick: ChatActionHandler2,
    private val senderNameResolver: (ChatMessageUi) -> String,
) : RecyclerView.ViewHolder(binding.root) {

    var boundId: Long = 0

    /**
     * Read by every listener: while it is null, clicks do nothing and long clicks return false.
     */
    var currentMessage: ChatMessageUi? = null

    private var touchTime = 0L

    init {
        // A null currentMessage makes the listener return early without calling the handler.
        binding.ivError.setOnClickListener {
            onResendClick?.invoke(
                (currentMessage
                    ?: return@setOnClickListener)
            )
        }
        // Both the content area and the bubble use dispatchLongClick, which always anchors on the
        // bubble.
        binding.layoutContent.setOnLongClickListener { dispatchLongClick() }
        binding.bubble.setOnLongClickListener { dispatchLongClick() }
        binding.ivEdit.setOnClickListener {
            onActionClick?.invoke(
                currentMessage
                    ?: return@setOnClickListener
            )
        }
        binding.bubble.setOnSingleClickListener {
            onBubbleClick?.invoke(
                (currentMessage ?: return@setOnSingleClickListener)
            )
        }
    }

    fun bindAvatar(message: ChatMessageUi) {
        with(binding) {
            // A non-empty URL is loaded remotely, and an empty one shows the default avatar.
            if (message.avatarUrl.isNotEmpty()) {
                ivAvatar.loadImage(
                    url = message.avatarUrl
                )
                return
            }
            ivAvatar.setImageResource(
                DrawableRes.common_ic_default_avatar
            )
        }
    }

    fun bindQuote(message: ChatMessageUi) {
        with(binding) {
            // The quote area shows for a live quote and for a deleted one. A deleted quote shows
            // the raw snapshot as text with no image.
            val show = message.hasQuote ||
                    message.isQuoteDeleted
            layoutQuote.visibility = if (show)
                View.VISIBLE
            else View.GONE

            if (show) {
                val content = message.quoteSnapshot
                    ?: ""
                with(message) {
                    val reference = if (!isQuoteDeleted)
                        MessageContentUtils.getPreviewText(quoteMsgSubtype, content)
                    else
                        ""
                    // Example with sender "X": a non-blank reference gives "X:" plus the image,
                    // and a blank reference gives "X: " plus the display content. With an empty
                    // sender, only the display content is shown.
                    val displayText = if (!isQuoteDeleted) {
                        val sb = StringBuilder()
                        val senderName = senderNameResolver(this)
                        if (senderName.isNotEmpty()) {
                            sb.append(senderName)
                            sb.append(if (reference.isNotBlank()) ":" else ": ")
                        }
                        if (reference.isBlank()) sb.append(
                            MessageContentUtils.getDisplayContent(quoteMsgSubtype, content)
                        ) else if (senderName.isEmpty()) sb.append(
                            MessageContentUtils.getDisplayContent(quoteMsgSubtype, content)
                        )
                        sb.toString()
                    } else {
                        content
                    }
                    ivQuoteImage.visibility = if (reference.isBlank()) View.GONE else View.VISIBLE
                    if (reference.isNotBlank()) {
                        val context: Context? = binding.root.context
                        // If there is no instance, the holder is initialized from the view
                        // context. When the context is null or initialization leaves no instance,
                        // IllegalStateException is thrown.
                        val loader = ImageLoaderHolder.instance
                            ?: context?.let {
                                ImageLoaderHolder.initialize(it)
                                ImageLoaderHolder.instance
                            }
                            ?: throw IllegalStateException("ImageLoader not initialized")
                        loader.enqueue(
                            ImageRequest.Builder(ivQuoteImage.context)
                                .data(reference)
                                .target(ivQuoteImage)
                                .build()
                        )
                    } else ivQuoteImage.setImageDrawable(
                        null
                    )
                    tvQuote.text = displayText
                }
            } else {
                ivQuoteImage.setImageDrawable(
                    null
                )
            }
        }
    }

    fun loadMessageImage(message: ChatMessageUi) {
        with(binding) {
            val preview = message.preview
            // A blank preview clears ivImage so that a recycled holder drops the last image.
            if (!preview.isBlank()) {
                val context: Context? = root.context
                val loader = ImageLoaderHolder.instance
                    ?: context?.let {
                        ImageLoaderHolder.initialize(it)
                        ImageLoaderHolder.instance
                    }
                    ?: throw IllegalStateException("ImageLoader not initialized")
                loader.enqueue(
                    ImageRequest.Builder(ivImage.context)
                        .data(preview)
                        .target(ivImage)
                        .build()
                )
            } else ivImage.setImageDrawable(
                null
            )
        }
    }

    /**
     * Returns false only when no message is bound. With a message, it consumes the long click even
     * when localStatus is 0 and no menu opens.
     */
    private fun dispatchLongClick(): Boolean {
        currentMessage?.run {
            if (localStatus != 0)
                onLongClick.invoke(binding.bubble, this)
        } ?: return false
        return true
    }

    fun bindReadStatus(msg: ChatMessageUi) {
        with(binding) {
            with(ivError) {
                // Example: localStatus 2 shows the error icon. Status 1 with isRead shows the read
                // label, but only when showReadStatus is on and the mode is not STAR_DREAM.
                visibility = if (msg.localStatus == 2) View.VISIBLE else View.GONE
            }
            with(tvReadStatus) {
                visibility =
                    if (showReadStatus && chatMode != ChatMode.STAR_DREAM && msg.localStatus == 1 && msg.isRead)
                        View.VISIBLE
                    else
                        View.GONE
            }
        }
    }
}

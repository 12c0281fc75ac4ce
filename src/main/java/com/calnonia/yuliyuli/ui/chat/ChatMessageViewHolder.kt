/*
 * Binds a user message row in a RecyclerView. Listeners are attached once in init and read
 * boundMessage when tapped, so each tap goes to whatever message is bound at that moment and does
 * nothing while it is null. bindQuote shows or hides the quote bubble, loads the quote image
 * through the shared Coil loader, creating that loader on first use, and builds the quote text.
 * bindQuote does not set boundMessage; that field is set elsewhere.
 */
package com.calnonia.yuliyuli.ui.chat

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import coil3.ImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import com.google.android.material.imageview.ShapeableImageView
import com.calnonia.yuliyuli.core.util.image.ImageLoaderHolder
import com.calnonia.yuliyuli.ui.chat.MessageContentUtils.getDisplayContent
import com.calnonia.yuliyuli.ui.chat.MessageContentUtils.getPreviewText

class ChatMessageViewHolder(
    val binding: ChatUserMessageBinding,
    val chatMode: ChatMode,
    val isCompact: Boolean,
    val markdownRenderer: MessageTextFormatter,
    val onResendClick: (ChatMessageUi) -> Unit,
    val onLongClick: (View, ChatMessageUi) -> Unit,
    val onAvatarClick: (ChatMessageUi) -> Unit,
    val senderNameProvider: (ChatMessageUi) -> String
) : RecyclerView.ViewHolder(binding.root as ConstraintLayout) {

    /**
     * Read by all three listeners at tap time; while null, taps are ignored.
     */
    var boundMessage: ChatMessageUi? = null
    var boundId: Long = 0L
    var boundTimestamp: Long = 0L

    init {
        (binding.ivError as ImageView).setOnClickListener {
            // A tap on the error icon asks the owner to resend the bound message.
            boundMessage?.let { onResendClick(it) }
        }
        (binding.bubbleContainer as LinearLayout).setOnLongClickListener { view ->
            boundMessage?.let { onLongClick(view, it) }
            // Returning true marks the long press as consumed, so Android sends no click after it.
            true
        }
        (binding.ivEdit as ImageView).setOnClickListener {
            // A tap on ivEdit is routed to onAvatarClick with the bound message.
            boundMessage?.let { onAvatarClick(it) }
        }
    }

    fun bindQuote(msg: ChatMessageUi) {
        // A deleted quote still shows the bubble, so the reader sees its snapshot text instead of
        // nothing.
        val hasQuote = msg.hasQuote || msg.isQuoteDeleted
        // 0 is View.VISIBLE and 8 is View.GONE. Visibility is written only when it differs from
        // the current value.
        if ((binding.layoutQuoteBubble as LinearLayout).visibility != (if (hasQuote) 0 else 8)) { (binding.layoutQuoteBubble as LinearLayout).visibility = if (hasQuote) 0 else 8 }

        if (hasQuote) {
            val snapshot = msg.quoteSnapshot ?: ""
            // For a deleted quote, rawDisplay is empty, which hides the image further down.
            val rawDisplay = if (msg.isQuoteDeleted) "" else getPreviewText(msg.quoteMsgSubtype, snapshot)
            
            (binding.ivQuoteImage as ShapeableImageView).visibility = if (rawDisplay.isBlank()) 8 else 0
            // A non-blank preview string is used as the image request's data.
            if (rawDisplay.isNotBlank()) {
                val imageView = binding.ivQuoteImage as ShapeableImageView
                val context: Context? = (binding.root as ConstraintLayout).context
                // The shared loader is created on first use if nobody has set it up yet
                var imageLoader: ImageLoader? = ImageLoaderHolder.instance
                // If the holder has no loader, it is initialized from the row's context. A null
                // context or a failed setup throws, so binding stops here.
                if (imageLoader == null) {
                    var initialized: ImageLoader? = null
                    if (context != null) {
                        ImageLoaderHolder.initialize(context)
                        initialized = ImageLoaderHolder.instance
                    }
                    if (initialized == null) {
                        throw IllegalStateException("ImageLoader not initialized")
                    }
                    imageLoader = initialized
                }
                imageLoader.enqueue(ImageRequest.Builder(imageView.context).data(rawDisplay).target(imageView).build())
            } else {
                (binding.ivQuoteImage as ShapeableImageView).setImageDrawable(null)
            }
            (binding.tvQuoteText as TextView).text = if (msg.isQuoteDeleted) snapshot else buildString { val senderName = senderNameProvider(msg); if(senderName.isNotEmpty()) { append(senderName); append(if(rawDisplay.isNotBlank()) ":" else ": ") }
                if (rawDisplay.isBlank()) append(getDisplayContent(msg.quoteMsgSubtype, snapshot)) else if(senderName.isEmpty()) append(getDisplayContent(msg.quoteMsgSubtype, snapshot)) }
        } else {
            (binding.ivQuoteImage as ShapeableImageView).setImageDrawable(null)
        }
    }
}

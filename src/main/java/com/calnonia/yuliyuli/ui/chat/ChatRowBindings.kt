package com.calnonia.yuliyuli.ui.chat

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView

// View bindings of the chat list rows (ChatMessageAdapter.onCreateViewHolder looks the views up
// and builds these). Field names are the ones the adapter and the holders read.

/** item_chat_message_user: a root, b bubbleContainer, c ivAvatar, d ivEdit, e ivError, f ivQuoteImage,
 *  t layoutQuoteBubble, u tvContent, v tvQuoteText, w tvReadStatus. */
class ChatUserMessageBinding {
    lateinit var a: View
    lateinit var b: View
    lateinit var c: View
    lateinit var d: View
    lateinit var e: View
    lateinit var f: View
    lateinit var t: View
    lateinit var u: View
    lateinit var v: View
    lateinit var w: View
}

/** item_chat_message_ai (bubbleContainer, ivAiEditAction, ivAiRetryAction, ivAvatar, layoutAiActionButtons,
 *  layoutAiFailBanner, tvContent, tvRoleName) and item_chat_message_star_dream_memory (btnViewMemory,
 *  cardContainer, ivAvatar, ivCardBg, layoutParticipantAvatars, tvCardTitle, tvParticipantNames, tvRoleName). */
class ChatItemBinding(
    @JvmField val root: View,
    @JvmField val first: View,
    @JvmField val second: View,
    @JvmField val third: View,
    @JvmField val fourth: View,
    @JvmField val fifth: View,
    @JvmField val sixth: View,
    @JvmField val seventh: View,
    @JvmField val eighth: View
)

/** item_chat_message_ai_voice. */
class ChatAiVoiceBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val ivAvatar: ImageView,
    @JvmField val ivVoiceIcon: ImageView,
    @JvmField val bubble: FrameLayout,
    @JvmField val tvContent: TextView,
    @JvmField val tvRoleName: TextView,
    @JvmField val tvVoiceStatus: TextView,
    @JvmField val voiceContainer: FrameLayout,
    @JvmField val voiceProgress: View
)

/** item_chat_message_system: first ivHeart, second tvContent. */
class ChatSystemBinding(@JvmField val root: View, @JvmField val first: View, @JvmField val second: View)

/** item_chat_date_separator: child tvDate. */
class ChatDateBinding(@JvmField val root: View, @JvmField val child: View)

/** item_chat_message_invitation: a root, b ivAvatar, c ivCardBg, d tvCardTitle, e tvDescription, f tvStatus. */
class ChatInvitationBinding(
    @JvmField val a: View,
    @JvmField val b: View,
    @JvmField val c: View,
    @JvmField val d: View,
    @JvmField val e: View,
    @JvmField val f: View
)

/** item_chat_message_star_dream_ai: b ivAiEditAction, c ivAiRetryAction, d ivStarDreamLoading,
 *  e layoutAiActionButtons, f layoutAiFailBanner, g layoutLoadingBubble, h tvContent. */
class ChatStarDreamBinding(
    @JvmField val a: LinearLayout,
    @JvmField val b: ImageView,
    @JvmField val c: ImageView,
    @JvmField val d: ImageView,
    @JvmField val e: LinearLayout,
    @JvmField val f: LinearLayout,
    @JvmField val g: FrameLayout,
    @JvmField val h: TextView
)

/** item_chat_message_user_image: bubble = bubbleContainer, layoutContent = imageContainer,
 *  layoutQuote = layoutQuoteBubble, tvQuote = tvQuoteText. */
class UserImageBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val bubble: LinearLayout,
    @JvmField val layoutContent: FrameLayout,
    @JvmField val ivAvatar: ImageView,
    @JvmField val ivEdit: ImageView,
    @JvmField val ivError: ImageView,
    @JvmField val ivImage: ShapeableImageView,
    @JvmField val ivQuoteImage: ShapeableImageView,
    @JvmField val layoutQuote: LinearLayout,
    @JvmField val tvQuote: TextView,
    @JvmField val tvReadStatus: TextView
)

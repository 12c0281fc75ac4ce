/*
 * Plain holders for the views of each chat row layout. Each is filled once per view holder and
 * afterwards only read. Most take every view in the constructor; the user row instead uses
 * lateinit fields assigned one by one. ChatItemBinding names its views by position, so the same
 * slot holds a different view in the AI layout and in the memory-card layout, in the order its
 * KDoc lists. A swapped slot or a wrong cast still compiles and fails only when a row is bound.
 */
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

/** item_chat_message_user. */
class ChatUserMessageBinding {
    /**
     * Every lateinit field must be assigned before a holder reads it. Reading one that was never
     * set throws UninitializedPropertyAccessException.
     */
    lateinit var root: View
    lateinit var bubbleContainer: View
    lateinit var ivAvatar: View
    lateinit var ivEdit: View
    lateinit var ivError: View
    lateinit var ivQuoteImage: View
    lateinit var layoutQuoteBubble: View
    /**
     * These fields are typed View, so readers must cast before using TextView or ImageView members
     * such as setText.
     */
    lateinit var tvContent: View
    lateinit var tvQuoteText: View
    lateinit var tvReadStatus: View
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

/** item_chat_message_system. */
class ChatSystemBinding(@JvmField val root: View, @JvmField val ivHeart: View, @JvmField val tvContent: View)

/** item_chat_date_separator. */
class ChatDateBinding(@JvmField val root: View, @JvmField val tvDate: View)

/** item_chat_message_invitation. */
class ChatInvitationBinding(
    @JvmField val root: View,
    @JvmField val ivAvatar: View,
    @JvmField val ivCardBg: View,
    @JvmField val tvCardTitle: View,
    @JvmField val tvDescription: View,
    @JvmField val tvStatus: View
)

/** item_chat_message_star_dream_ai. */
class ChatStarDreamBinding(
    @JvmField val root: LinearLayout,
    @JvmField val ivAiEditAction: ImageView,
    @JvmField val ivAiRetryAction: ImageView,
    @JvmField val ivStarDreamLoading: ImageView,
    @JvmField val layoutAiActionButtons: LinearLayout,
    @JvmField val layoutAiFailBanner: LinearLayout,
    @JvmField val layoutLoadingBubble: FrameLayout,
    @JvmField val tvContent: TextView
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

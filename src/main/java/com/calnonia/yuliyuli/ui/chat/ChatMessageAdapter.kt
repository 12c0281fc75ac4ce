/*
 * Renders a RecyclerView chat list in which each ChatListItem is either a MessageItem or a
 * DateItem. getItemViewType maps every item to one of nine view-type constants, onCreateViewHolder
 * inflates the matching layout and checks every required child view before building a binding and
 * holder, and the two-argument onBindViewHolder fills that holder from the item. When DiffUtil
 * supplies a ChatPayload, the three-argument onBindViewHolder touches only the views whose flags
 * are set and falls back to a full bind otherwise. bindItem is the shared full bind for AI text
 * holders; it records in anchorHolder and lastAnchorMsgId which holder shows the message whose
 * spannable the formatter has cached, and onViewRecycled drops that reference and resets voice and
 * image holders. Companion helpers turn timestamps into time labels, day keys and day labels.
 */
package com.calnonia.yuliyuli.ui.chat

import connection.MessageUtils
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calnonia.yuliyuli.utils.ext.setOnSingleClickListener
import com.google.android.material.imageview.ShapeableImageView
import com.calnonia.yuliyuli.DimenRes
import com.calnonia.yuliyuli.DrawableRes
import com.calnonia.yuliyuli.LayoutRes
import com.calnonia.yuliyuli.StringResources
import com.calnonia.yuliyuli.ViewIds
import com.calnonia.yuliyuli.core.util.log.LogTagChat
import com.calnonia.yuliyuli.pubsub.model.bean.content.InvitationCard
import com.calnonia.yuliyuli.pubsub.model.bean.content.StarDreamInviteCardPush
import com.calnonia.yuliyuli.ui.widgets.view.loadImage
import viewlookup.ViewLookup
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.json.JSONObject

/**
 * Chat list adapter.
 *
 * It renders date separators, the different message types, invitation cards and
 * star dream memory cards.
 * Message updates use payloads for partial rebinds to avoid a full item refresh.
 */
class ChatMessageAdapter(
    val chatMode: ChatMode,
    private val isCompact: Boolean,
    private val markdownRenderer: MessageTextFormatter,
    private val onResendClick: ChatActionHandler2,
    private val onRetryClick: ChatActionHandler2,
    private val onLongClick: MessageAnchorHandler,
    private val onAvatarClick: ChatActionHandler2,
    private val onPlayClick: ChatActionHandler2,
    private val onItemClick: ChatActionHandler2,
    private val onEditClick: ChatActionHandler2,
    private val onViewMemoryClick: ChatActionHandler2,
    private val onReplyClick: ChatActionHandler2
) : ListAdapter<ChatListItem, RecyclerView.ViewHolder>(ChatDiffCallback(0) as DiffUtil.ItemCallback<ChatListItem>) {

    /** Holder that currently shows the streaming message */
    var anchorHolder: WeakReference<RecyclerView.ViewHolder>? = null
    /**
     * Set in onAttachedToRecyclerView and reset to null in onDetachedFromRecyclerView, so it is
     * non-null only while the adapter is attached to a list.
     */
    var recyclerView: RecyclerView? = null
    /**
     * Fallback name used wherever a message has an empty senderName: quote bubbles, voice messages
     * and AI text bubbles. The star dream memory card always shows this value as its role label.
     */
    var defaultRoleName: String = ""
    var currentUserName: String = ""
    /**
     * localMsgId of the last message that bindItem bound with cached streaming text, or -1 before
     * that happens. A later full bind of the same message in another holder re-registers that
     * holder as the anchor, even when no cached text is available then.
     */
    var lastAnchorMsgId: Long = -1L
    val logger: LogTagChat = LogTagChat

    /** Sender name shown on the quote bubble of a user message */
    private fun quoteSenderDisplayName(message: ChatMessageUi): String {
        // Passed as a method reference to the user text and user image holders, so their quote
        // bubbles use the same fallback: an empty senderName becomes defaultRoleName, and any
        // non-empty name is kept as it is.
        return message.senderName.ifEmpty { defaultRoleName }
    }

    // ========================================================================================
    // LifeCycle & Bind
    // ========================================================================================

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The inflater comes from the parent's context, so inflated rows pick up the list's theme
        // and resources.
        val inflater = LayoutInflater.from(parent.context)
        // Each branch inflates with attachToRoot false, because RecyclerView attaches item views
        // itself. It then looks up every child the layout must contain before it builds a binding.
        // An id that matches none of these constants throws IllegalArgumentException.
        when (viewType) {
            TYPE_USER -> {
                val view = inflater.inflate(LayoutRes.item_chat_message_user, parent, false)
                // id always holds the view currently being looked up. When a lookup returns null,
                // return@run leaves the block with id still naming that view, so the exception
                // thrown after the block reports the exact missing resource.
                var id = ViewIds.bubbleContainer
                run {
                    val bubbleContainer = ViewLookup.findChildViewById(id, view) as LinearLayout? ?: return@run
                    id = ViewIds.ivAvatar
                    val ivAvatar = ViewLookup.findChildViewById(id, view) as ImageView? ?: return@run
                    id = ViewIds.ivEdit
                    val ivEdit = ViewLookup.findChildViewById(id, view) as ImageView? ?: return@run
                    id = ViewIds.ivError
                    val ivError = ViewLookup.findChildViewById(id, view) as ImageView? ?: return@run
                    id = ViewIds.ivQuoteImage
                    val ivQuoteImage = ViewLookup.findChildViewById(id, view) as ShapeableImageView? ?: return@run
                    id = ViewIds.layoutQuoteBubble
                    val layoutQuoteBubble = ViewLookup.findChildViewById(id, view) as LinearLayout? ?: return@run
                    id = ViewIds.messageBottomBarrier
                    // The barrier is looked up only to confirm that the layout contains it.
                    // Nothing keeps the result.
                    ViewLookup.findChildViewById(id, view) as Barrier? ?: return@run
                    id = ViewIds.tvContent
                    val tvContent = ViewLookup.findChildViewById(id, view) as TextView? ?: return@run
                    id = ViewIds.tvQuoteText
                    val tvQuoteText = ViewLookup.findChildViewById(id, view) as TextView? ?: return@run
                    id = ViewIds.tvReadStatus
                    val tvReadStatus = ViewLookup.findChildViewById(id, view) as TextView? ?: return@run
                    // This binding is filled through property setters, while the other view types
                    // pass their views to a constructor.
                    val binding = ChatUserMessageBinding()
                    // The cast requires the user layout's root to be a ConstraintLayout. Any other
                    // root throws ClassCastException here, before the holder exists.
                    binding.root = view as ConstraintLayout
                    binding.bubbleContainer = bubbleContainer
                    binding.ivAvatar = ivAvatar
                    binding.ivEdit = ivEdit
                    binding.ivError = ivError
                    binding.ivQuoteImage = ivQuoteImage
                    binding.layoutQuoteBubble = layoutQuoteBubble
                    binding.tvContent = tvContent
                    binding.tvQuoteText = tvQuoteText
                    binding.tvReadStatus = tvReadStatus
                    // The holder receives chatMode and isCompact because the read label depends on
                    // both. It also receives quoteSenderDisplayName so its quote bubble can fall
                    // back to defaultRoleName.
                    return ChatMessageViewHolder(binding, chatMode, isCompact, markdownRenderer, onResendClick, onLongClick, onEditClick, this::quoteSenderDisplayName)
                }
                // Reached only when a lookup inside run returned null. A successful run returns
                // the holder from onCreateViewHolder directly.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            TYPE_AI -> {
                val view = inflater.inflate(LayoutRes.item_chat_message_ai, parent, false)
                var id = ViewIds.bubbleContainer
                run {
                    val bubbleContainer = ViewLookup.findChildViewById(id, view) as FrameLayout? ?: return@run
                    id = ViewIds.ivAiEditAction
                    val ivAiEditAction = ViewLookup.findChildViewById(id, view) as ImageView? ?: return@run
                    id = ViewIds.ivAiRetry
                    // ivAiRetry and, below, tvAiFailText are checked for presence only and are not
                    // passed to the binding.
                    ViewLookup.findChildViewById(id, view) as ImageView? ?: return@run
                    id = ViewIds.ivAiRetryAction
                    val ivAiRetryAction = ViewLookup.findChildViewById(id, view) as ImageView? ?: return@run
                    id = ViewIds.ivAvatar
                    val ivAvatar = ViewLookup.findChildViewById(id, view) as ImageView? ?: return@run
                    id = ViewIds.layoutAiActionButtons
                    val layoutAiActionButtons = ViewLookup.findChildViewById(id, view) as LinearLayout? ?: return@run
                    id = ViewIds.layoutAiFailBanner
                    val layoutAiFailBanner = ViewLookup.findChildViewById(id, view) as LinearLayout? ?: return@run
                    id = ViewIds.tvAiFailText
                    ViewLookup.findChildViewById(id, view) as TextView? ?: return@run
                    id = ViewIds.tvContent
                    val tvContent = ViewLookup.findChildViewById(id, view) as TextView? ?: return@run
                    id = ViewIds.tvRoleName
                    val tvRoleName = ViewLookup.findChildViewById(id, view) as TextView? ?: return@run
                    // The AI binds read this binding as first through eighth, in the same order as
                    // these arguments. first is cast to FrameLayout for the bubble, fourth to
                    // ImageView for the avatar, sixth to LinearLayout for the fail banner and
                    // seventh to TextView for the content. Reordering the arguments here breaks
                    // those casts.
                    val binding = ChatItemBinding(
                        view as ConstraintLayout, bubbleContainer, ivAiEditAction, ivAiRetryAction, ivAvatar,
                        layoutAiActionButtons, layoutAiFailBanner, tvContent, tvRoleName
                    )
                    // AI text holders in ordinary chat mode get the retry, long-click, avatar and
                    // edit handlers. The shared formatter is also passed in so bindItem can render
                    // their content.
                    return BubbleMessageHolder(binding, markdownRenderer, onRetryClick, onLongClick, onAvatarClick, onEditClick)
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            TYPE_SYSTEM -> {
                val view = inflater.inflate(LayoutRes.item_chat_message_system, parent, false)
                var id = ViewIds.ivHeart
                run {
                    val ivHeart = ViewLookup.findChildViewById(id, view) as ImageView? ?: return@run
                    id = ViewIds.tvContent
                    val tvContent = ViewLookup.findChildViewById(id, view) as TextView? ?: return@run
                    // The system layout's root must be a FrameLayout. Only the heart icon and the
                    // content text are bound, from the JSON-or-plain body parsed in
                    // onBindViewHolder.
                    val binding = ChatSystemBinding(view as FrameLayout, ivHeart, tvContent)
                    // FrameViewHolder is the system-message holder. The full bind matches it by
                    // type to run the JSON parsing branch.
                    return FrameViewHolder(binding)
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            TYPE_DIVIDER -> {
                val view = inflater.inflate(LayoutRes.item_chat_date_separator, parent, false)
                val id = ViewIds.tvDate
                // The date separator needs one view, so it throws as soon as that view is missing,
                // without a run block.
                val tvDate = ViewLookup.findChildViewById(id, view) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
                val binding = ChatDateBinding(view as FrameLayout, tvDate)
                // ContainerViewHolder backs DateItem rows. The full bind casts any DateItem holder
                // to this type and writes only dateText into it.
                return ContainerViewHolder(binding)
            }
            TYPE_INVITATION -> {
                val view = inflater.inflate(LayoutRes.item_chat_message_invitation, parent, false)
                var id = ViewIds.cardContainer
                run {
                    // cardContainer only has to exist. The invitation binding does not keep it.
                    ViewLookup.findChildViewById(id, view) as ConstraintLayout? ?: return@run
                    id = ViewIds.ivAvatar
                    val ivAvatar = ViewLookup.findChildViewById(id, view) as ImageView? ?: return@run
                    id = ViewIds.ivCardBg
                    val ivCardBg = ViewLookup.findChildViewById(id, view) as ImageView? ?: return@run
                    id = ViewIds.tvCardTitle
                    val tvCardTitle = ViewLookup.findChildViewById(id, view) as TextView? ?: return@run
                    id = ViewIds.tvDescription
                    val tvDescription = ViewLookup.findChildViewById(id, view) as TextView? ?: return@run
                    id = ViewIds.tvStatus
                    val tvStatus = ViewLookup.findChildViewById(id, view) as TextView? ?: return@run
                    val binding = ChatInvitationBinding(view as ConstraintLayout, ivAvatar, ivCardBg, tvCardTitle, tvDescription, tvStatus)
                    // ImageMessageViewHolder renders invitation cards. Only onItemClick is passed
                    // in, and it gets boundMsgId from the bind below.
                    return ImageMessageViewHolder(binding, onItemClick)
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            TYPE_STAR_DREAM -> {
                val view = inflater.inflate(LayoutRes.item_chat_message_star_dream_ai, parent, false)
                var id = ViewIds.ivAiEditAction
                run {
                    val ivAiEditAction = ViewLookup.findChildViewById(id, view) as ImageView? ?: return@run
                    id = ViewIds.ivAiRetry
                    ViewLookup.findChildViewById(id, view) as ImageView? ?: return@run
                    id = ViewIds.ivAiRetryAction
                    val ivAiRetryAction = ViewLookup.findChildViewById(id, view) as ImageView? ?: return@run
                    id = ViewIds.ivStarDreamLoading
                    val ivStarDreamLoading = ViewLookup.findChildViewById(id, view) as ImageView? ?: return@run
                    id = ViewIds.layoutAiActionButtons
                    val layoutAiActionButtons = ViewLookup.findChildViewById(id, view) as LinearLayout? ?: return@run
                    id = ViewIds.layoutAiFailBanner
                    val layoutAiFailBanner = ViewLookup.findChildViewById(id, view) as LinearLayout? ?: return@run
                    id = ViewIds.layoutLoadingBubble
                    val layoutLoadingBubble = ViewLookup.findChildViewById(id, view) as FrameLayout? ?: return@run
                    id = ViewIds.tvAiFailText
                    ViewLookup.findChildViewById(id, view) as TextView? ?: return@run
                    id = ViewIds.tvContent
                    val tvContent = ViewLookup.findChildViewById(id, view) as TextView? ?: return@run
                    // The star dream layout's root is a LinearLayout. Its binding adds the loading
                    // image and the loading bubble that setLoading toggles while content is still
                    // blank.
                    val binding = ChatStarDreamBinding(
                        view as LinearLayout, ivAiEditAction, ivAiRetryAction, ivStarDreamLoading,
                        layoutAiActionButtons, layoutAiFailBanner, layoutLoadingBubble, tvContent
                    )
                    // Used for every AI message that is not a voice message when chatMode is
                    // STAR_DREAM, as getItemViewType decides.
                    return StreamingMessageViewHolder(binding, markdownRenderer, onRetryClick, onLongClick, onEditClick)
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            TYPE_STAR_DREAM_MEMORY -> {
                val view = inflater.inflate(LayoutRes.item_chat_message_star_dream_memory, parent, false)
                var id = ViewIds.btnViewMemory
                run {
                    val btnViewMemory = ViewLookup.findChildViewById(id, view) as TextView? ?: return@run
                    id = ViewIds.cardContainer
                    val cardContainer = ViewLookup.findChildViewById(id, view) as ConstraintLayout? ?: return@run
                    id = ViewIds.ivAvatar
                    val ivAvatar = ViewLookup.findChildViewById(id, view) as ImageView? ?: return@run
                    id = ViewIds.ivCardBg
                    val ivCardBg = ViewLookup.findChildViewById(id, view) as ImageView? ?: return@run
                    id = ViewIds.ivCornerStar
                    ViewLookup.findChildViewById(id, view) as ImageView? ?: return@run
                    id = ViewIds.ivFooterText
                    ViewLookup.findChildViewById(id, view) as ImageView? ?: return@run
                    id = ViewIds.ivTitleDivider
                    ViewLookup.findChildViewById(id, view) as ImageView? ?: return@run
                    id = ViewIds.layoutParticipantAvatars
                    val layoutParticipantAvatars = ViewLookup.findChildViewById(id, view) as LinearLayout? ?: return@run
                    id = ViewIds.layoutParticipantInfo
                    ViewLookup.findChildViewById(id, view) as LinearLayout? ?: return@run
                    id = ViewIds.layoutViewMemoryButton
                    ViewLookup.findChildViewById(id, view) as LinearLayout? ?: return@run
                    id = ViewIds.tvCardTitle
                    val tvCardTitle = ViewLookup.findChildViewById(id, view) as TextView? ?: return@run
                    id = ViewIds.tvParticipantNames
                    val tvParticipantNames = ViewLookup.findChildViewById(id, view) as TextView? ?: return@run
                    id = ViewIds.tvRoleName
                    val tvRoleName = ViewLookup.findChildViewById(id, view) as TextView? ?: return@run
                    // The same binding class is reused here with the memory-card views. The memory
                    // bind reads first as the view-memory button, third as the avatar, fourth as
                    // the card background, fifth as the participant avatar row, sixth as the
                    // title, seventh as the participant names and eighth as the role name.
                    val binding = ChatItemBinding(
                        view as ConstraintLayout, btnViewMemory, cardContainer, ivAvatar, ivCardBg,
                        layoutParticipantAvatars, tvCardTitle, tvParticipantNames, tvRoleName
                    )
                    // onViewMemoryClick and onItemClick go to the memory card holder. Its
                    // participant avatars call holder.onParticipantClick, which the bind wires up
                    // for each member.
                    return ParticipantHolder(binding, onViewMemoryClick, onItemClick)
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            TYPE_AI_VOICE -> {
                val view = inflater.inflate(LayoutRes.item_chat_message_ai_voice, parent, false)
                var id = ViewIds.ivAvatar
                run {
                    val ivAvatar = ViewLookup.findChildViewById(id, view) as ImageView? ?: return@run
                    id = ViewIds.ivVoiceStatus
                    val ivVoiceStatus = ViewLookup.findChildViewById(id, view) as ImageView? ?: return@run
                    id = ViewIds.textBubble
                    val textBubble = ViewLookup.findChildViewById(id, view) as FrameLayout? ?: return@run
                    id = ViewIds.tvContent
                    val tvContent = ViewLookup.findChildViewById(id, view) as TextView? ?: return@run
                    id = ViewIds.tvRoleName
                    val tvRoleName = ViewLookup.findChildViewById(id, view) as TextView? ?: return@run
                    id = ViewIds.tvVoiceStatus
                    val tvVoiceStatus = ViewLookup.findChildViewById(id, view) as TextView? ?: return@run
                    id = ViewIds.voiceBubble
                    val voiceBubble = ViewLookup.findChildViewById(id, view) as FrameLayout? ?: return@run
                    id = ViewIds.voiceContent
                    ViewLookup.findChildViewById(id, view) as LinearLayout? ?: return@run
                    id = ViewIds.voiceProgressLayer
                    // voiceProgressLayer is a plain View, sized by animateWidth during playback.
                    // The other views in this layout are typed more narrowly.
                    val voiceProgressLayer = ViewLookup.findChildViewById(id, view) as View? ?: return@run
                    val binding = ChatAiVoiceBinding(
                        view as ConstraintLayout, ivAvatar, ivVoiceStatus, textBubble, tvContent,
                        tvRoleName, tvVoiceStatus, voiceBubble, voiceProgressLayer
                    )
                    // The voice holder receives onPlayClick. The payload bind can then update only
                    // its progress layer without a full rebind.
                    return ChatVoiceViewHolder(binding, markdownRenderer, onAvatarClick, onLongClick, onPlayClick)
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            TYPE_USER_IMAGE -> {
                val view = inflater.inflate(LayoutRes.item_chat_message_user_image, parent, false)
                var id = ViewIds.bubbleContainer
                run {
                    val bubbleContainer = ViewLookup.findChildViewById(id, view) as LinearLayout? ?: return@run
                    id = ViewIds.imageContainer
                    val imageContainer = ViewLookup.findChildViewById(id, view) as FrameLayout? ?: return@run
                    id = ViewIds.ivAvatar
                    val ivAvatar = ViewLookup.findChildViewById(id, view) as ImageView? ?: return@run
                    id = ViewIds.ivEdit
                    val ivEdit = ViewLookup.findChildViewById(id, view) as ImageView? ?: return@run
                    id = ViewIds.ivError
                    val ivError = ViewLookup.findChildViewById(id, view) as ImageView? ?: return@run
                    id = ViewIds.ivImage
                    val ivImage = ViewLookup.findChildViewById(id, view) as ShapeableImageView? ?: return@run
                    id = ViewIds.ivQuoteImage
                    val ivQuoteImage = ViewLookup.findChildViewById(id, view) as ShapeableImageView? ?: return@run
                    id = ViewIds.layoutQuoteBubble
                    val layoutQuoteBubble = ViewLookup.findChildViewById(id, view) as LinearLayout? ?: return@run
                    id = ViewIds.tvQuoteText
                    val tvQuoteText = ViewLookup.findChildViewById(id, view) as TextView? ?: return@run
                    id = ViewIds.tvReadStatus
                    val tvReadStatus = ViewLookup.findChildViewById(id, view) as TextView? ?: return@run
                    val binding = UserImageBinding(
                        view as ConstraintLayout, bubbleContainer, imageContainer, ivAvatar, ivEdit, ivError,
                        ivImage, ivQuoteImage, layoutQuoteBubble, tvQuoteText, tvReadStatus
                    )
                    // User image messages use ReplyMenuHolder, which is the only holder given
                    // onReplyClick. Like the text holder, it also receives chatMode, isCompact and
                    // the quote name function.
                    return ReplyMenuHolder(binding, chatMode, isCompact, onResendClick, onLongClick, onEditClick, onReplyClick, this::quoteSenderDisplayName)
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    /**
     * A full bind first branches on the item kind, then on the holder class. The holder class was
     * fixed by getItemViewType, so each MessageItem reaches exactly one branch.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem reads ListAdapter's current list. position must therefore be valid for the list
        // most recently submitted.
        when (val bindingItem = getItem(position)) {
            is MessageItem -> {
                when (holder) {
                    is BubbleMessageHolder -> {
                        // Adapter position 0 counts as the latest message. This flag feeds
                        // ChatFailureRules.showsFailBanner inside bindItem.
                        bindItem(holder, bindingItem.message, position == 0)
                    }
                    is ChatVoiceViewHolder -> {
                        // Same fallback as quoteSenderDisplayName: an empty sender name is
                        // replaced by defaultRoleName before binding.
                        val role = if (bindingItem.message.senderName.isEmpty()) defaultRoleName else bindingItem.message.senderName
                        holder.bind(bindingItem.message, role)
                    }
                    is StreamingMessageViewHolder -> {
                        bindItem(holder, bindingItem.message, position == 0)
                    }
                    is ChatMessageViewHolder -> {
                        val message = bindingItem.message
                        val avatarUrl = message.avatarUrl
                        // boundMessage and boundId are stored on the holder here. The payload bind
                        // later refreshes boundMessage without touching boundId.
                        holder.boundMessage = message
                        holder.boundId = message.msgId
                        val binding = holder.binding
                        val ivAvatar = binding.ivAvatar as ImageView
                        (binding.tvContent as TextView).setText(holder.markdownRenderer.formatText(message.displayContent), TextView.BufferType.SPANNABLE)
                        // Status drives two icons. localStatus 2 shows the error icon. The read
                        // label needs all of these: a compact adapter, a mode other than
                        // STAR_DREAM, localStatus 1 and isRead. For example, status 1 and read in
                        // STAR_DREAM mode keeps the label hidden.
                        val localStatus = message.localStatus
                        (binding.ivError as ImageView).visibility = if (localStatus == 2) View.VISIBLE else View.GONE
                        (binding.tvReadStatus as TextView).visibility = if (holder.isCompact && holder.chatMode != ChatMode.STAR_DREAM && localStatus == 1 && message.isRead) View.VISIBLE else View.GONE
                        (binding.ivEdit as ImageView).visibility = if (message.showEditButton) View.VISIBLE else View.GONE
                        // bindQuote runs on every full bind. A recycled holder therefore never
                        // keeps the previous message's quote.
                        holder.bindQuote(message)
                        // An empty avatarUrl falls back to the default avatar drawable, which also
                        // clears any image left by earlier use of the holder.
                        if (avatarUrl.isNotEmpty()) ivAvatar.loadImage(avatarUrl) else ivAvatar.setImageResource(DrawableRes.common_ic_default_avatar)
                    }
                    is ReplyMenuHolder -> {
                        val message = bindingItem.message
                        // For image messages the holder's helpers handle the image, quote, read
                        // label and avatar. Only the edit icon is set inline.
                        holder.currentMessage = message
                        holder.boundId = message.msgId
                        holder.loadMessageImage(message)
                        holder.bindQuote(message)
                        holder.bindReadStatus(message)
                        holder.bindAvatar(message)
                        holder.binding.ivEdit.visibility = if (message.showEditButton) View.VISIBLE else View.GONE
                    }
                    is FrameViewHolder -> {
                        val binding = holder.binding
                        // System content is parsed as JSON. If the parse succeeds but has no
                        // "content" key, the raw string is shown. A missing "type" defaults to 1.
                        val content = bindingItem.message.content
                        // System messages may carry a JSON body with the text and a display type
                        val (text, type) = try {
                            val json = JSONObject(content)
                            json.optString("content", content) to json.optInt("type", 1)
                        } catch (e: Exception) {
                            content to 1
                        }
                        (binding.tvContent as TextView).text = text
                        (binding.ivHeart as ImageView).visibility = if (type == 2) View.VISIBLE else View.GONE
                    }
                    is ImageMessageViewHolder -> {
                        val message = bindingItem.message
                        val binding = holder.binding
                        val content = message.content
                        // Invitation content is decoded first as a StarDreamInviteCardPush and
                        // converted to a card. If that fails it is decoded as an InvitationCard,
                        // and if both fail card is null. Messages of any other type never attempt
                        // decoding.
                        val card: InvitationCard? = if (message.type == MessageType.INVITATION) {
                            try {
                                MessageUtils.JsonConverter.decodeFromString(StarDreamInviteCardPush.serializer(), content).toInvitationCard()
                            } catch (e: Exception) {
                                try {
                                    MessageUtils.JsonConverter.decodeFromString(InvitationCard.serializer(), content)
                                } catch (e2: Exception) {
                                    null
                                }
                            }
                        } else {
                            null
                        }
                        if (card != null) {
                            val root = binding.root as ConstraintLayout
                            val ivAvatar = binding.ivAvatar as ImageView
                            val tvStatus = binding.tvStatus as TextView
                            val context = root.context
                            // The content is decoded again only to pick a character id: the push's
                            // own id if positive, else the first participant's id if positive,
                            // else null. Content in plain InvitationCard form makes this decode
                            // fail, and runCatching turns the failure into null.
                            val pushCharacterId = runCatching {
                                val push = MessageUtils.JsonConverter.decodeFromString(StarDreamInviteCardPush.serializer(), content)
                                push.characterId.takeIf { it > 0L }
                                    ?: push.participants.firstOrNull()?.characterId?.takeIf { it > 0L }
                            }.getOrNull()
                            // Example: push characterId 0 with first participant 42 gives 42. When
                            // the push yields nothing, the message's characterId is used if
                            // positive, otherwise 0.
                            holder.boundMsgId = pushCharacterId ?: (message.characterId.takeIf { it > 0L } ?: 0L)
                            (binding.ivCardBg as ImageView).visibility = View.VISIBLE
                            // A blank eventName, including one of only spaces, is replaced by the
                            // localized default invitation title.
                            var eventName = card.eventName
                            if (eventName.isBlank()) {
                                eventName = context.getString(StringResources.chat_invitation_card_title)
                            }
                            (binding.tvCardTitle as TextView).text = eventName
                            tvStatus.text = card.status
                            // The status line is hidden when card.status is empty, so an empty
                            // string leaves no gap in the layout.
                            tvStatus.visibility = if (card.status.isNotEmpty()) View.VISIBLE else View.GONE
                            // A non-empty targetAvatar is loaded. Otherwise the default drawable
                            // replaces whatever image the reused holder showed before.
                            if (card.targetAvatar.isNotEmpty()) {
                                ivAvatar.loadImage(card.targetAvatar)
                            } else {
                                ivAvatar.setImageResource(DrawableRes.common_ic_default_avatar)
                            }
                        } else {
                            // When no card could be decoded, the raw content goes into the
                            // description and boundMsgId falls to 0. The status line and card
                            // background are hidden.
                            holder.boundMsgId = 0L
                            (binding.tvDescription as TextView).text = content
                            (binding.tvStatus as TextView).visibility = View.GONE
                            (binding.ivCardBg as ImageView).visibility = View.GONE
                            (binding.ivAvatar as ImageView).setImageResource(DrawableRes.common_ic_default_avatar)
                        }
                    }
                    is ParticipantHolder -> {
                        val message = bindingItem.message
                        // The memory card always labels itself with defaultRoleName, not the
                        // message's senderName, and hides the label when that name is empty.
                        val roleName = defaultRoleName
                        val binding = holder.binding
                        val characterId = message.characterId
                        holder.boundMessage = message
                        // A null result from parseStarDreamMemoryCard selects the reset branch
                        // below, which clears every card view.
                        val card = MessageContentUtils.parseStarDreamMemoryCard(message)
                        if (card != null) {
                            val root = binding.root as ConstraintLayout
                            val avatarsLayout = binding.fifth as LinearLayout
                            val ivAvatar = binding.third as ImageView
                            val tvRoleName = binding.eighth as TextView
                            val context = root.context
                            tvRoleName.visibility = if (roleName.isNotEmpty()) View.VISIBLE else View.GONE
                            tvRoleName.text = roleName
                            (binding.fourth as ImageView).visibility = View.VISIBLE
                            (binding.sixth as TextView).text = card.eventName
                            // The highlighted participant is the one whose characterId equals the
                            // message's. If there is none, it is the first participant. An empty
                            // participant list leaves it null.
                            val participant = card.participants.firstOrNull { it.characterId == characterId }
                                ?: card.participants.firstOrNull()
                            // Example: no participant matches and the first one has id 0, so
                            // participantId is 0. It then becomes the message's characterId if
                            // that is positive, otherwise it stays 0.
                            var participantId = participant?.characterId ?: 0L
                            if (participantId <= 0L) {
                                participantId = characterId.takeIf { it > 0L } ?: 0L
                            }
                            holder.boundMsgId = participantId
                            if (participant != null && participant.avatarUrl.isNotEmpty()) {
                                ivAvatar.loadImage(participant.avatarUrl)
                            } else {
                                ivAvatar.setImageResource(DrawableRes.common_ic_default_avatar)
                            }
                            // The avatar row is rebuilt on every bind. Without clearing it first,
                            // a reused holder would add avatars after those of the previous card.
                            avatarsLayout.removeAllViews()
                            // Avatar size and gap come from dimension resources in pixels, so each
                            // avatar is square at that size.
                            val avatarSize = context.resources.getDimensionPixelSize(DimenRes.star_dream_memory_participant_avatar_size)
                            val avatarMargin = context.resources.getDimensionPixelSize(DimenRes.star_dream_memory_participant_avatar_margin)
                            card.participants.forEachIndexed { index, member ->
                                val avatarView = ImageView(context)
                                val params = LinearLayout.LayoutParams(avatarSize, avatarSize)
                                // Only avatars after the first get a start margin. For three
                                // participants, the row has two gaps and no leading space.
                                if (index > 0) {
                                    params.marginStart = avatarMargin
                                }
                                avatarView.layoutParams = params
                                avatarView.scaleType = ImageView.ScaleType.CENTER_CROP
                                avatarView.setBackgroundResource(DrawableRes.bg_chat_item_avatar)
                                // clipToOutline clips each image to the outline of the avatar
                                // background drawable set on the line above.
                                avatarView.clipToOutline = true
                                // Members whose characterId is 0 or negative get no click
                                // listener, so tapping them does nothing.
                                if (member.characterId > 0L) {
                                    avatarView.setOnSingleClickListener { holder.onParticipantClick(member) }
                                }
                                if (member.avatarUrl.isNotEmpty()) {
                                    avatarView.loadImage(member.avatarUrl)
                                } else {
                                    avatarView.setImageResource(DrawableRes.common_ic_default_avatar)
                                }
                                avatarsLayout.addView(avatarView)
                            }
                            (binding.seventh as TextView).text = card.participants.joinToString("、") { it.name }
                            // The participant names above are joined with an ideographic comma, so
                            // an empty list leaves the names line empty.
                            val btnViewMemory = binding.first as TextView
                            // An empty primaryActionText is replaced by the localized default
                            // button text. Unlike the invitation title, a text of only spaces is
                            // kept.
                            var primaryActionText = card.primaryActionText
                            if (primaryActionText.isEmpty()) {
                                primaryActionText = context.getString(StringResources.chat_star_dream_memory_view_button)
                            }
                            btnViewMemory.text = primaryActionText
                        } else {
                            // This reset hides the role label and card background, restores the
                            // default avatar and clears the avatar row and names. A reused holder
                            // therefore shows none of its previous card.
                            holder.boundMsgId = 0L
                            (binding.eighth as TextView).visibility = View.GONE
                            (binding.fourth as ImageView).visibility = View.GONE
                            (binding.third as ImageView).setImageResource(DrawableRes.common_ic_default_avatar)
                            (binding.fifth as LinearLayout).removeAllViews()
                            (binding.seventh as TextView).text = ""
                        }
                    }
                }
            }
            is DateItem -> {
                ((holder as ContainerViewHolder).binding.tvDate as TextView).text = bindingItem.dateText
            }
        }
    }

    /**
     * A partial bind. RecyclerView passes the payloads collected for this position, and only the
     * first ChatPayload among them is applied.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // An empty payload list means a full rebind was requested, so the two-argument bind
        // handles it.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
            return
        }

        // If the payloads contain no ChatPayload, nothing is known about what changed, so a full
        // bind runs.
        val p = payloads.filterIsInstance<ChatPayload>().firstOrNull() ?: run {
            onBindViewHolder(holder, position)
            return
        }
        // newMessage replaces the message stored on each holder. Each branch below stores it
        // before or while updating views.
        val message = p.newMessage

        when (holder) {
            is BubbleMessageHolder -> {
                // As in the full bind, adapter position 0 counts as the latest message for the
                // fail-banner rule.
                val isLatestAiMessage = position == 0
                val markdownRenderer = holder.markdownRenderer
                val binding = holder.binding

                /** Quick access messages and status to reduce repeated access */
                val msgStatus = message.localStatus
                val canRetry = message.showRetryButton
                val msgAvatarUrl = message.avatarUrl
                val msgContent = message.content

                // While localStatus is 3 this holder gets no update at all, not even its stored
                // message. Changes made during that time show up only at a later payload or full
                // bind.
                if (msgStatus != 3) {
                    holder.message = message
                    val showsFailBanner = ChatFailureRules.showsFailBanner(msgContent, msgStatus, isLatestAiMessage)
                    // Example: status 0 with empty content and no fail banner collapses the row. A
                    // single space is not empty, so it keeps the row visible.
                    val isRealEmpty = !showsFailBanner && msgStatus == 0 && msgContent.isEmpty()
                    val itemView = holder.itemView
                    // A collapsed row is both GONE and given height 0. This keeps it from taking
                    // space in the list.
                    itemView.visibility = if (isRealEmpty) View.GONE else View.VISIBLE
                    if (isRealEmpty) {
                        val layoutParams = itemView.layoutParams
                        layoutParams.height = 0
                        itemView.layoutParams = layoutParams
                    } else if (itemView.layoutParams.height == 0) {
                        val layoutParams = itemView.layoutParams
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        itemView.layoutParams = layoutParams
                    }
                    // On a status change, the fail banner and bubble visibility are recomputed.
                    // The text is shown raw when there is a fail banner or the status is 0, and
                    // formatted from displayContent otherwise. A content change alone always
                    // reformats.
                    if (p.statusChanged) {
                        val tvContent = binding.seventh as TextView
                        (binding.sixth as LinearLayout).visibility = if (showsFailBanner) View.VISIBLE else View.GONE
                        (binding.first as FrameLayout).visibility = if (isRealEmpty) View.GONE else View.VISIBLE
                        if (showsFailBanner) {
                            tvContent.text = msgContent
                        } else if (msgStatus == 0) {
                            tvContent.text = msgContent
                        } else {
                            tvContent.setText(markdownRenderer.formatText(message.displayContent), TextView.BufferType.SPANNABLE)
                        }
                    } else if (p.contentChanged) {
                        (binding.seventh as TextView).setText(markdownRenderer.formatText(message.displayContent), TextView.BufferType.SPANNABLE)
                    }

                    // A changed avatar either loads the new URL or, when the URL is empty, falls
                    // back to the default drawable. Without an avatar change the image is left
                    // alone.
                    if (p.avatarChanged && msgAvatarUrl.isNotEmpty()) {
                        (binding.fourth as ImageView).loadImage(msgAvatarUrl)
                    } else if (p.avatarChanged) {
                        (binding.fourth as ImageView).setImageResource(DrawableRes.common_ic_default_avatar)
                    }

                    // The action row appears only when no fail banner is shown and retry is
                    // allowed. The retry and edit icons inside it follow their own flags.
                    if (p.retryButtonChanged || p.editButtonChanged || p.statusChanged) {
                        val showsFailBannerNow = ChatFailureRules.showsFailBanner(msgContent, msgStatus, isLatestAiMessage)
                        (binding.fifth as LinearLayout).visibility = if (!showsFailBannerNow && canRetry) View.VISIBLE else View.GONE
                        (binding.third as ImageView).visibility = if (canRetry) View.VISIBLE else View.GONE
                        (binding.second as ImageView).visibility = if (message.showEditButton) View.VISIBLE else View.GONE
                    }
                }
            }

            is ChatVoiceViewHolder -> {
                // The message is stored before the shortcut below, so the holder has the latest
                // message even when only progress changes.
                holder.currentMessage = message
                // Only the playback progress changed: update it without a full rebind
                if (p.voiceProgressChanged && !p.voiceStateChanged && !p.contentChanged && !p.statusChanged && !p.readChanged &&
                    !p.avatarChanged && !p.editButtonChanged && !p.retryButtonChanged && !p.quoteChanged && !p.feedbackChanged
                ) {
                    // Only voicePlaybackProgress changed, so the progress width is animated. The
                    // second argument says whether playback is in the PLAYING state.
                    holder.animateWidth(message.voicePlaybackProgress, message.voicePlaybackState == ChatVoicePlaybackState.PLAYING, true)
                    return
                }
                val senderName = message.senderName
                // Any other change rebinds the whole voice item. The name falls back to the
                // holder's roleName when senderName is empty.
                holder.bind(message, if (senderName.isEmpty()) holder.roleName else senderName)
            }

            is StreamingMessageViewHolder -> {
                // The star dream holder applies the same latest-message rule, with position 0 as
                // the newest.
                val isLatestAiMessage = position == 0
                val markdownRenderer = holder.markdownRenderer
                val binding = holder.binding

                /** Quick access messages and status to reduce repeated access */
                val msgStatus = message.localStatus
                val canEdit = message.showEditButton
                val canRetry = message.showRetryButton
                val msgContent = message.content

                // Status 3 shows the loading mark only while content is blank and keeps both the
                // fail banner and the action buttons hidden.
                if (msgStatus == 3) {
                    // 思考中：只更新加载标记和按钮组
                    holder.currentMessage = message
                    val shouldShowSparkle = msgContent.isBlank()
                    holder.setLoading(shouldShowSparkle)

                    (binding.layoutAiFailBanner as LinearLayout).visibility = View.GONE
                    (binding.layoutAiActionButtons as LinearLayout).visibility = View.GONE

                    // 首段回复到达时同步文字内容
                    if (!shouldShowSparkle && p.contentChanged) {
                        (binding.tvContent as TextView).setText(markdownRenderer.formatText(msgContent), TextView.BufferType.SPANNABLE)
                    }
                } else {
                    holder.currentMessage = message
                    val showsFailBanner = ChatFailureRules.showsFailBanner(msgContent, msgStatus, isLatestAiMessage)
                    // Example: status 0 with content "  " and no fail banner counts as empty here.
                    // isBlank treats whitespace as empty, so the loading mark shows and no text is
                    // displayed.
                    val isRealEmpty = !showsFailBanner && msgContent.isBlank() && (msgStatus == 0 || msgStatus == 3)
                    holder.setLoading(isRealEmpty)

                    val tvContent = binding.tvContent as TextView
                    (binding.layoutAiFailBanner as LinearLayout).visibility = if (showsFailBanner) View.VISIBLE else View.GONE

                    // On a status change, empty content clears the text. A fail banner or status 0
                    // shows content raw, and anything else is formatted. A content change alone
                    // always reformats.
                    if (p.statusChanged) {
                        if (isRealEmpty) {
                            tvContent.text = ""
                        } else if (showsFailBanner) {
                            tvContent.text = msgContent
                        } else if (msgStatus == 0) {
                            tvContent.text = msgContent
                        } else {
                            tvContent.setText(markdownRenderer.formatText(msgContent), TextView.BufferType.SPANNABLE)
                        }
                    } else if (p.contentChanged) {
                        tvContent.setText(markdownRenderer.formatText(msgContent), TextView.BufferType.SPANNABLE)
                    }

                    // The action row needs all three: non-empty content, no fail banner, and
                    // either retry or edit allowed. Example: canEdit true, canRetry false and
                    // content present shows the row with only the edit icon.
                    if (p.retryButtonChanged || p.editButtonChanged || p.statusChanged) {
                        val showsFailBannerNow = ChatFailureRules.showsFailBanner(msgContent, msgStatus, isLatestAiMessage)
                        (binding.layoutAiActionButtons as LinearLayout).visibility = if (!isRealEmpty && !showsFailBannerNow && (canRetry || canEdit)) View.VISIBLE else View.GONE
                        (binding.ivAiRetryAction as ImageView).visibility = if (canRetry) View.VISIBLE else View.GONE
                        (binding.ivAiEditAction as ImageView).visibility = if (canEdit) View.VISIBLE else View.GONE
                    }
                }
            }

            is ChatMessageViewHolder -> {
                // Each flag below refreshes only its own views, with the same rules as the full
                // bind for this holder.
                val binding = holder.binding
                holder.boundMessage = message
                // A status or read change recomputes both the error icon and the read label,
                // because the read label also depends on localStatus being 1.
                if (p.statusChanged || p.readChanged) {
                    (binding.ivError as ImageView).visibility = if (message.localStatus == 2) View.VISIBLE else View.GONE
                    (binding.tvReadStatus as TextView).visibility = if (holder.isCompact && holder.chatMode != ChatMode.STAR_DREAM && message.localStatus == 1 && message.isRead) View.VISIBLE else View.GONE
                }
                if (p.contentChanged) {
                    (binding.tvContent as TextView).setText(holder.markdownRenderer.formatText(message.displayContent), TextView.BufferType.SPANNABLE)
                }
                // As in the full bind, an empty avatarUrl falls back to the default drawable, but
                // only when avatarChanged is set.
                if (p.avatarChanged && message.avatarUrl.isNotEmpty()) {
                    (binding.ivAvatar as ImageView).loadImage(message.avatarUrl)
                } else if (p.avatarChanged) {
                    (binding.ivAvatar as ImageView).setImageResource(DrawableRes.common_ic_default_avatar)
                }
                if (p.editButtonChanged) {
                    (binding.ivEdit as ImageView).visibility = if (message.showEditButton) View.VISIBLE else View.GONE
                }
                // The quote is redrawn only when quoteChanged is set, through the same bindQuote
                // used by the full bind.
                if (p.quoteChanged) {
                    holder.bindQuote(message)
                }
            }

            is ReplyMenuHolder -> {
                // boundId is refreshed on every payload here, unlike the text holder, before the
                // flag-driven helper calls.
                holder.currentMessage = message
                holder.boundId = message.msgId

                // For image messages a content change reloads the image, because the image is
                // loaded from the message itself.
                if (p.contentChanged) holder.loadMessageImage(message)
                if (p.quoteChanged) holder.bindQuote(message)
                if (p.statusChanged || p.readChanged) holder.bindReadStatus(message)
                if (p.avatarChanged) holder.bindAvatar(message)
                if (p.editButtonChanged) holder.binding.ivEdit.visibility = if (message.showEditButton) View.VISIBLE else View.GONE
            }
        }
    }

    /** Full bind of an AI text message, resuming the streaming text when this message is the one being streamed */
    fun bindItem(holder: RecyclerView.ViewHolder, message: ChatMessageUi, isLatest: Boolean) {
        // Cached streaming text is used only when there is no fail banner, the status is 3 or 0,
        // localMsgId is positive and equals the formatter's lastTimestamp. In that case the
        // formatter's cachedSpannable is shown after the normal text is set.
        val showsFailBanner = ChatFailureRules.showsFailBanner(message.content, message.localStatus, isLatest)
        var streamingText: SpannableStringBuilder? = null
        if (!showsFailBanner) {
            if (message.localStatus == 3 || message.localStatus == 0) {
                val localId = message.localMsgId
                // Ids of 0 or below never pick up the formatter's cache, even if lastTimestamp
                // happens to match.
                if (localId > 0L) {
                    if (markdownRenderer.lastTimestamp == localId) {
                        streamingText = markdownRenderer.cachedSpannable
                    }
                }
            }
        }
        if (holder is BubbleMessageHolder) {
            // An empty senderName falls back to defaultRoleName. The role label is hidden only
            // when both names are empty.
            var roleName = message.senderName
            if (roleName.isEmpty()) {
                roleName = defaultRoleName
            }
            val binding = holder.binding
            val avatarUrl = message.avatarUrl
            val canRetry = message.showRetryButton
            holder.message = message
            // boundItemId records which message this holder now shows, by its localMsgId.
            holder.boundItemId = message.localMsgId
            val status = message.localStatus
            val content = message.content
            // This is the same fail-banner decision as showsFailBanner above, from the same
            // content, status and latest flag.
            val failed = ChatFailureRules.showsFailBanner(content, status, isLatest)
            // The bubble holder collapses only when content is exactly empty and status is 0. The
            // star dream holder below uses a blank check and also allows status 3.
            val isRealEmpty = !failed && status == 0 && content.isEmpty()
            val itemView = holder.itemView
            itemView.visibility = if (isRealEmpty) View.GONE else View.VISIBLE
            if (isRealEmpty) {
                val layoutParams = itemView.layoutParams
                layoutParams.height = 0
                itemView.layoutParams = layoutParams
            } else if (itemView.layoutParams.height == 0) {
                val layoutParams = itemView.layoutParams
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                itemView.layoutParams = layoutParams
            }
            (binding.eighth as TextView).visibility = if (roleName.isNotEmpty()) View.VISIBLE else View.GONE
            (binding.eighth as TextView).text = roleName
            (binding.first as FrameLayout).visibility = if (isRealEmpty) View.GONE else View.VISIBLE
            (binding.sixth as LinearLayout).visibility = if (failed) View.VISIBLE else View.GONE
            (binding.fifth as LinearLayout).visibility = if (!failed && canRetry) View.VISIBLE else View.GONE
            (binding.third as ImageView).visibility = if (canRetry) View.VISIBLE else View.GONE
            (binding.second as ImageView).visibility = if (message.showEditButton) View.VISIBLE else View.GONE
            (binding.seventh as TextView).setText(
                if (failed) message.displayContent else holder.markdownRenderer.formatText(message.displayContent),
                TextView.BufferType.SPANNABLE
            )
            // An empty avatarUrl sets the default avatar, which replaces any image left from
            // earlier use of the holder.
            if (avatarUrl.isNotEmpty()) {
                (binding.fourth as ImageView).loadImage(avatarUrl)
            } else {
                (binding.fourth as ImageView).setImageResource(DrawableRes.common_ic_default_avatar)
            }
            // renderText runs after setText, so the cached streaming spannable replaces the
            // formatted content just written.
            if (streamingText != null) {
                holder.renderText(streamingText)
            }
        } else if (holder is StreamingMessageViewHolder) {
            val canEdit = message.showEditButton
            val canRetry = message.showRetryButton
            holder.currentMessage = message
            holder.messageId = message.localMsgId
            val status = message.localStatus
            val content = message.content
            val failed = ChatFailureRules.showsFailBanner(content, status, isLatest)
            // Example: content "  " with status 3 counts as empty. Loading is shown, the text is
            // cleared and the action row stays hidden.
            val isRealEmpty = !failed && content.isBlank() && (status == 0 || status == 3)
            holder.setLoading(isRealEmpty)
            val binding = holder.binding
            (binding.layoutAiFailBanner as LinearLayout).visibility = if (failed) View.VISIBLE else View.GONE
            (binding.layoutAiActionButtons as LinearLayout).visibility = if (!isRealEmpty && !failed && (canRetry || canEdit)) View.VISIBLE else View.GONE
            (binding.ivAiRetryAction as ImageView).visibility = if (canRetry) View.VISIBLE else View.GONE
            (binding.ivAiEditAction as ImageView).visibility = if (canEdit) View.VISIBLE else View.GONE
            // Empty content clears the text. Otherwise a failed message shows content raw and any
            // other message shows it formatted.
            if (isRealEmpty) {
                (binding.tvContent as TextView).text = ""
            } else {
                (binding.tvContent as TextView).setText(if (!failed) holder.markdownRenderer.formatText(content) else content, TextView.BufferType.SPANNABLE)
            }
            // showText applies the cached spannable last, so it overrides the text set just above.
            if (streamingText != null) {
                holder.showText(streamingText)
            }
        }
        // A holder that received cached text becomes the anchor, and its message id is remembered.
        // The weak reference lets the adapter point at the holder without keeping it reachable.
        if (streamingText != null) {
            lastAnchorMsgId = message.localMsgId
            anchorHolder = WeakReference(holder)
            return
        }
        // When the remembered message is bound again without cached text, for example into a
        // different holder, the anchor moves to that holder.
        if (message.localMsgId == lastAnchorMsgId) {
            anchorHolder = WeakReference(holder)
        }
    }

    /**
     * The when has no else branch, so it covers every MessageType value, and each new value needs
     * its own case here.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is MessageItem -> when (item.message.type) {
                MessageType.USER -> {
                    // A user message maps to TYPE_USER_IMAGE when isImage is set and to TYPE_USER
                    // otherwise.
                    if (item.message.isImage) TYPE_USER_IMAGE else TYPE_USER
                }
                MessageType.AI -> {
                    // The msgType 1 with msgSubtype 5 pair is checked before chatMode. Such
                    // messages use the voice layout in every mode, STAR_DREAM included.
                    if (item.message.msgType == 1 && item.message.msgSubtype == 5) {
                        TYPE_AI_VOICE
                    } else if (chatMode== ChatMode.STAR_DREAM) {
                        TYPE_STAR_DREAM
                    } else {
                        TYPE_AI
                    }
                }
                MessageType.SYSTEM -> {
                    TYPE_SYSTEM
                }
                MessageType.INVITATION -> {
                    TYPE_INVITATION
                }
                MessageType.STAR_DREAM_MEMORY -> {
                    TYPE_STAR_DREAM_MEMORY
                }
            }
            is DateItem -> {
                // Date separators never depend on message fields, only on the item being a
                // DateItem.
                TYPE_DIVIDER
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Stores the attached list. It stays available until onDetachedFromRecyclerView clears it.
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    /**
     * Resets holder state that would otherwise carry over to the next item bound into the holder.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is ChatVoiceViewHolder) {
            // Stop the progress animation before the holder is reused
            holder.widthAnimator?.cancel()
            // The animator is cancelled on the line above, then dropped, so a running progress
            // animation cannot keep resizing a reused view.
            holder.widthAnimator = null

            // Clearing currentMessage leaves the recycled voice holder without a message until its
            // next bind.
            holder.currentMessage = null

            // Sets progress to 0 without animation and not playing, so the next voice message
            // starts with an empty progress layer.
            holder.animateWidth(0f, false, false)
        }
        if (holder is ReplyMenuHolder) {
            // Both images are cleared so a reused image holder does not briefly show the previous
            // message's pictures while new ones load.
            holder.binding.ivImage.setImageDrawable(null)
            holder.binding.ivQuoteImage.setImageDrawable(null)
        }
        if (holder is BubbleMessageHolder || holder is StreamingMessageViewHolder) {
            // If the recycled holder is the current anchor, the reference is dropped.
            // lastAnchorMsgId is kept, so a later bind of that message can set a new anchor.
            if (anchorHolder?.get() == holder) {
                anchorHolder = null
            }
        }
    }

    /**
     * View-type ids returned by getItemViewType and matched in onCreateViewHolder. They must stay
     * distinct, because equal values would merge two layouts.
     */
    companion object {
        private const val TYPE_USER = 0
        private const val TYPE_AI = 1
        private const val TYPE_SYSTEM = 2
        private const val TYPE_DIVIDER = 3
        private const val TYPE_INVITATION = 4
        private const val TYPE_STAR_DREAM = 5
        private const val TYPE_STAR_DREAM_MEMORY = 6
        private const val TYPE_AI_VOICE = 7
        private const val TYPE_USER_IMAGE = 8

        /**
         * Dynamic time label formatting:
         * Same day: "09:41"
         * Yesterday: "昨天 09:41"
         * In the same year: "4月5日 09:41"
         * Cross year: "2023年12月30日 09:41"
         */
        fun timeLabel(timestamp: Long): String {
            // Example: a timestamp from earlier today at 09:41 gives "09:41". The same time
            // yesterday adds the yesterday label, an earlier day this year adds month and day, and
            // an earlier year adds the full date. Future timestamps also land in the same-day
            // branch.
            val cal = Calendar.getInstance().apply { timeInMillis = timestamp }
            val now = Calendar.getInstance()
            val todayCal = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            // Cloned so that moving back one day leaves todayCal at today's midnight.
            val yesterdayCal = todayCal.clone() as Calendar
            // Calendar.add rolls over month and year boundaries, so yesterday's midnight is
            // correct on the first day of a month or year.
            yesterdayCal.add(Calendar.DAY_OF_YEAR, -1)

            // The hours use a 24-hour pattern with a fixed locale, so the time part looks the same
            // whatever the device language.
            val timeFormat = SimpleDateFormat("HH:mm", Locale.CHINA)
            val timeStr = timeFormat.format(Date(timestamp))

            // The branches are checked in order, so each lower bound applies only to timestamps
            // that failed the branches above it.
            return when {
                // Same day : Displays only time "09:41"
                timestamp >= todayCal.timeInMillis -> timeStr

                // Yesterday : Display "昨天 09:41"
                timestamp >= yesterdayCal.timeInMillis -> "昨天 $timeStr"

                // In the same year : Display "4月5日 09:41"
                cal.get(Calendar.YEAR) == now.get(Calendar.YEAR) -> {
                    // The same-year check compares the timestamp's year with the current year in
                    // the device's default time zone.
                    SimpleDateFormat("M月d日", Locale.CHINA).format(Date(timestamp)) + " " + timeStr
                }

                // Cross year : Displays a full date "2023年12月30日 09:41"
                else -> {
                    SimpleDateFormat("yyyy年M月d日", Locale.CHINA).format(Date(timestamp)) + " " + timeStr
                }
            }
        }

        /** The local calendar day of a timestamp; a date separator goes where it changes. */
        fun dateKey(timestamp: Long): String = SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(Date(timestamp))

        /**
         * Same midnight boundaries as timeLabel, but without a time of day and without a separate
         * same-year form. Anything before yesterday always gets the full date with the year.
         */
        fun dateLabel(timestamp: Long): String {
            val todayCal = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            // The clone keeps todayCal at today's midnight while yesterdayCal moves back one day.
            val yesterdayCal = todayCal.clone() as Calendar
            yesterdayCal.add(Calendar.DAY_OF_YEAR, -1)

            return when {
                // Today: "今天"
                timestamp >= todayCal.timeInMillis -> "今天"

                // Yesterday: "昨天"
                timestamp >= yesterdayCal.timeInMillis -> "昨天"

                // Earlier: full date, e.g. "2024年5月21日"
                else -> {
                    // Older separators always include the year, unlike timeLabel, which leaves the
                    // year out within the current year.
                    SimpleDateFormat("yyyy年M月d日", Locale.CHINA).format(Date(timestamp))
                }
            }
        }
    }
}

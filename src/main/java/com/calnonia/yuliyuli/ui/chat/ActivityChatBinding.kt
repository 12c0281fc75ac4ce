/*
 * The binding holds the views of an inflated activity_chat layout, each looked up once in a
 * constructor with requireViewById. That call throws when an id is missing, so a layout lacking
 * one of these ids fails when the binding is built rather than on first use. The input bar, media
 * panel, inspiration panel and overlay bindings first find their own container in the root and
 * then search only inside it. inflate creates the layout without a parent and casts its root to
 * ConstraintLayout.
 */
package com.calnonia.yuliyuli.ui.chat

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.calnonia.yuliyuli.LayoutRes
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.ViewIds

/**
 * activity_chat 的视图绑定：背景、标题区（标题、群聊入口）、消息列表、输入栏与输入栏上的编辑遮罩。
 */
class ActivityChatBinding(val root: ConstraintLayout) {
    /**
     * chatContainer and contentLayout are both the root itself, not child views, so changes made
     * through either apply to the whole screen.
     */
    val chatContainer: ConstraintLayout = root
    val contentLayout: ConstraintLayout = root
    val chatBackground: ImageView = root.requireViewById(ViewIds.ivChatBackground)
    val titleBar: View = root.requireViewById(ViewIds.toolbar)
    val btnBack: ImageView = root.requireViewById(ViewIds.btnBack)
    /** Opens the group settings drawer (group chats only). */
    val layoutMore: View = root.requireViewById(ViewIds.layoutMore)
    /** Ends the star dream (StarDreamChatActivity only). */
    val btnEnd: TextView = root.requireViewById(ViewIds.btnEnd)
    val layoutLevelBadge: View = root.requireViewById(ViewIds.layoutLevelBadge)
    val tvLevelNumber: TextView = root.requireViewById(ViewIds.tvLevelNumber)
    val tvLevelName: TextView = root.requireViewById(ViewIds.tvLevelName)
    val ivHeartAnim: ImageView = root.requireViewById(ViewIds.ivHeartAnimation)
    val tvTitle: TextView = root.requireViewById(ViewIds.titleText)
    val groupEntry: View = root.requireViewById(ViewIds.layoutParticipantAvatars)
    val messageList: RecyclerView = root.requireViewById(ViewIds.rvMessages)
    @JvmField val inputBar = LayoutChatInputBarBinding(root.requireViewById(ViewIds.layoutInputBar))
    /**
     * Each sub-binding does its own lookups while this constructor runs, so a missing view inside
     * a panel also fails here.
     */
    val mediaPanel = ChatMediaPanelBinding(root.requireViewById(ViewIds.layoutMediaPanel))
    val layoutInspirationPanel = InspirationPanelBinding(root.requireViewById(ViewIds.layoutInspirationPanel))
    val editOverlay = ChatEditOverlayBinding(root.requireViewById(ViewIds.rootOverlay))

    companion object {
        // With a null parent and attachToRoot false, the root's layout_ attributes are not applied
        // until it is attached. A root that is not a ConstraintLayout fails the cast.
        fun inflate(inflater: LayoutInflater): ActivityChatBinding =
            ActivityChatBinding(inflater.inflate(LayoutRes.activity_chat, null, false) as ConstraintLayout)
    }
}

/** layout_chat_input_bar：引用预览、输入框、发送按钮与待发送图片的预览/上传中/失败标记。 */
class LayoutChatInputBarBinding(val root: LinearLayout) {
    @JvmField val inputContainer: LinearLayout = root.requireViewById(ViewIds.inputBarInner)
    /** Character count under the input (ChatInputWatcher). */
    @JvmField val counterText: TextView = root.requireViewById(ViewIds.tvCharCount)
    val btnQuoteClose: ImageView = root.requireViewById(ViewIds.btnQuoteClose)
    val btnRemoveImage: ImageView = root.requireViewById(ViewIds.btnMediaAttachmentRemove)
    val btnInspiration: ImageView = root.requireViewById(ViewIds.btnInspiration)
    val editText: EditText = root.requireViewById(ViewIds.etInput)
    val sendButton: ImageView = root.requireViewById(ViewIds.btnSend)
    val ivImagePreview: ImageView = root.requireViewById(ViewIds.ivMediaAttachment)
    val ivUploadLoading: ImageView = root.requireViewById(ViewIds.ivMediaAttachmentLoading)
    /**
     * ivUploadFailed and overlayContent are looked up by R.id, while the other views use ViewIds.
     */
    val ivUploadFailed: ImageView = root.requireViewById(R.id.ivUploadFailed)
    val layoutImagePreview: View = root.requireViewById(ViewIds.layoutMediaAttachment)
    /**
     * layoutInputRow is the same view as inputContainer, so both names change one row.
     */
    val layoutInputRow: View = inputContainer
    /** The quoted message shown above the input while replying. */
    val layoutQuote: View = root.requireViewById(ViewIds.layoutQuoteBubble)
    val ivQuoteImage: ImageView = root.requireViewById(ViewIds.ivQuoteImage)
    val tvQuoteText: TextView = root.requireViewById(ViewIds.tvQuoteText)
}

/** layout_chat_media_panel：相册与拍照入口。 */
class ChatMediaPanelBinding(val container: FrameLayout) {
    val btnImage: ImageView = container.requireViewById(ViewIds.btnMediaImage)
    val btnCamera: ImageView = container.requireViewById(ViewIds.btnMediaCamera)
}

/** layout_inspiration_panel（星梦）：灵感列表、加载中与空/失败视图。 */
class InspirationPanelBinding(val panelRoot: FrameLayout) {
    /**
     * The inspiration views are searched only within panelRoot, not the whole activity.
     */
    val recyclerView: RecyclerView = panelRoot.requireViewById(ViewIds.rvInspirations)
    val loadingView: View = panelRoot.requireViewById(ViewIds.progressInspiration)
    val emptyView: View = panelRoot.requireViewById(ViewIds.layoutInspirationError)
    val btnRetry: View = panelRoot.requireViewById(ViewIds.btnInspirationRetry)
}

/** 盖在输入栏上的遮罩层。 */
class ChatEditOverlayBinding(val root: FrameLayout) {
    val overlayContent: View = root.requireViewById(R.id.overlayContent)
}

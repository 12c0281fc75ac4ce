/*
 * Hosts a chat screen on a generated Hilt base class. It adds full-window background handling,
 * image attachment from the gallery or camera, and @-mentions for group chats. onChatReady wires
 * the views once: it moves the background and a mask overlay into the window's content frame, and
 * it collects background-URL changes while STARTED. For group chats it also adds a Compose
 * settings drawer. User actions go to ChatViewModel as intents through handleIntent. The view
 * model answers with ChatUiEvent effects, which handleEffect turns into dialogs or navigation. The
 * invitation dialog state (activeDialogs, invitationDialog, currentInvitationId) is reset as a
 * unit by dismissAllDialogs.
 */
package com.calnonia.yuliyuli.ui.chat

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.pubsub.model.bean.content.InvitationCard
import com.calnonia.yuliyuli.ui.profile.name.ChatAction
import com.calnonia.yuliyuli.ui.widgets.dialog.LoadingDialog
import com.calnonia.yuliyuli.ui.widgets.dialog.StarDreamConfirmDialog
import com.calnonia.yuliyuli.utils.ImagePickerUtil
import dagger.hilt.android.AndroidEntryPoint
import app.chat.invitation.InvitationCardDialog
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.ui.chat.ChatSelection
import app.ui.chat.MentionMemberDialog
import com.calnonia.yuliyuli.ui.widgets.dialog.FarewellOption
import app.toast.ToastManager
import com.calnonia.yuliyuli.utils.ext.setOnSingleClickListener

@AndroidEntryPoint
class ChatActivity : Hilt_ChatActivity() {

    /**
     * viewModels() creates the view model lazily and scopes it to this activity, so it survives
     * configuration changes.
     */
    override val viewModel: ChatViewModel by viewModels()

    @Inject
    lateinit var imagePickerUtil: ImagePickerUtil
    /**
     * Holds at most one loading dialog. Both ShowOpeningLoading and DismissLoading dismiss it and
     * null it, so showing a new one never leaves an earlier one on screen.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * Registered in a property initializer, so registration happens during construction, before
     * the activity reaches STARTED as the Activity Result API requires.
     */
    val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ChatResultCallback(this, 0)
    )

    override val supportsMentions: Boolean = true
    /**
     * True while the mention picker dialog is open; it is one of the three inputs to
     * refreshInputState.
     */
    private var mentionShowing: Boolean = false
    /**
     * Mirrors the media panel visibility reported through onMediaPanelVisibilityChanged.
     */
    private var inputActive: Boolean = false
    /**
     * Created in onChatReady; showMediaUnsupported and showMediaUnsupportedHint read it, so they
     * must not run before onChatReady.
     */
    private lateinit var mediaPickerController: ChatMediaPicker

    /**
     * Members picked through the mention dialog. The send requests turn them into id lists, and
     * onInputTextChanged prunes them as the text changes.
     */
    val selectedMembers = mutableListOf<ChatSelection>()
    val composeVisibleState = mutableStateOf(false)
    /**
     * Created in onChatReady and stays GONE until something makes it visible.
     */
    lateinit var bgMaskOverlay: android.widget.ImageView

    override fun onChatReady() {
        mediaPickerController = ChatMediaPicker(this, imagePickerUtil) { uri -> onInitiateSendImage(uri) }

        // A view can have only one parent, so it is removed from its layout before being added to
        // the window's content frame at index 0. There it fills the whole window behind everything
        // else, starting hidden.
        binding.chatBackground.apply { (parent as? ViewGroup)?.removeView(this); (window.findViewById<FrameLayout>(android.R.id.content)).addView(this, 0, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)); visibility = View.GONE }

        bgMaskOverlay = android.widget.ImageView(this).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
            )
            scaleType = android.widget.ImageView.ScaleType.CENTER_CROP
            setImageResource(R.drawable.chat_star_dream_bg_mask)
            visibility = View.GONE
        }
        // Index 1 puts the mask directly above the background placed at index 0 and below the rest
        // of the content.
        window.findViewById<FrameLayout>(android.R.id.content).addView(bgMaskOverlay, 1)

        // repeatOnLifecycle cancels collection on stop and starts a fresh collection on start. The
        // first URL after each restart is therefore applied again, and after that only changes
        // pass distinctUntilChanged. The collected value itself is not passed on;
        // applyChatBackground reads state directly.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state
                    .map { it.shortChatBgUrl }
                    .distinctUntilChanged()
                    .collect { applyChatBackground(this@ChatActivity) }
            }
        }

        // Single chats stop here with the group entry hidden, so the drawer and the more button
        // below exist only for group chats.
        if (!viewModel.isGroupChat()) {
            binding.groupEntry.visibility = View.GONE
            return
        }
        binding.groupEntry.visibility = View.VISIBLE
        binding.groupEntry.setOnClickListener { dismissAllDialogs() }

        // With DisposeOnViewTreeLifecycleDestroyed, the composition lives until the activity's
        // lifecycle is destroyed rather than ending when the view detaches.
        val composeView = ComposeView(this).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                // The group settings drawer (ChatScreenContent -> GroupChatSettingsDrawer), open while composeVisibleState is true.
                (ChatScreenContent(this@ChatActivity) as Function2<Any?, Any?, Any?>).invoke(currentComposer, 0)
            }
        }
        // MATCH_CONSTRAINT on both axes, with all four edges tied to the parent, makes the Compose
        // view fill chatContainer.
        val composeParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
        ).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        }
        binding.chatContainer.addView(composeView, composeParams)
        binding.layoutMore.visibility = View.VISIBLE
        binding.layoutMore.setOnClickListener(ChatClickListener(this, 1))
    }

    override fun showMessageMenu(anchor: View, message: ChatMessageUi) {
        // While starDreamLocked is set, long-press message menus are suppressed entirely.
        if (viewModel.state.value.starDreamLocked) return
        super.showMessageMenu(anchor, message)
    }

    /**
     * The base implementation runs first and the backgrounds are then overridden. With the bar
     * shown, the edit overlay is visible and everything is transparent, and tapping its content
     * reports the media panel as visible. Otherwise the styling depends on whether shortChatBgUrl
     * is non-empty: a transparent bar with the transparent container drawable, or a solid chat_bg
     * bar.
     */
    override fun setInputEnabled(enabled: Boolean, showBar: Boolean) {
        super.setInputEnabled(enabled, showBar)
        if (showBar) {
            binding.editOverlay.root.visibility = View.VISIBLE
            binding.editOverlay.root.setBackgroundColor(android.graphics.Color.TRANSPARENT)
            binding.inputBar.root.setBackgroundColor(android.graphics.Color.TRANSPARENT)
            binding.inputBar.inputContainer.background = null
            binding.editOverlay.overlayContent.setOnSingleClickListener { onMediaPanelVisibilityChanged(true) }
        } else {
            binding.editOverlay.root.visibility = View.GONE
            val bgUrl = viewModel.state.value.shortChatBgUrl
            if (!bgUrl.isNullOrEmpty()) {
                binding.inputBar.root.setBackgroundColor(android.graphics.Color.TRANSPARENT)
                binding.inputBar.inputContainer.setBackgroundResource(R.drawable.bg_chat_input_bar_transparent)
                binding.editOverlay.root.setBackgroundColor(android.graphics.Color.TRANSPARENT)
            } else {
                binding.inputBar.root.setBackgroundResource(R.color.chat_bg)
                binding.inputBar.inputContainer.setBackgroundResource(R.drawable.bg_chat_input_bar)
                binding.editOverlay.root.setBackgroundColor(android.graphics.Color.TRANSPARENT)
            }
        }
    }

    override fun onMediaPanelVisibilityChanged(visible: Boolean) {
        // The flag is stored before refreshing, so the combined state already includes it.
        inputActive = visible
        refreshInputState()
    }

    /** A picked or photographed image is uploaded at once and waits in the input bar. */
    private fun onInitiateSendImage(uri: Uri) {
        viewModel.handleIntent(AttachImage(uri.toString()))
    }

    /**
     * Opens the image-only photo picker. ActivityNotFoundException or IllegalStateException falls
     * back to the generic image content picker, and any other exception is rethrown. If the
     * fallback fails with one of those two types, a gallery-failed toast is shown instead.
     */
    override fun showMediaUnsupported() {
        val controller = mediaPickerController
        try {
            controller.photoPickerLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        } catch (e: Exception) {
            if (e !is ActivityNotFoundException && e !is IllegalStateException) throw e
            val context = controller.activity
            // Fall back to the plain content picker when the photo picker is unavailable
            try {
                controller.contentPickerLauncher.launch("image/*")
            } catch (e1: Exception) {
                if (e1 !is ActivityNotFoundException && e1 !is IllegalStateException) throw e1
                ToastManager.showNotice(context.getString(R.string.permission_open_gallery_failed_hint), false)
            }
        }
    }

    override fun isMediaEnabled(): Boolean = true

    override fun showMediaUnsupportedHint() {
        // The camera opens at once when permission is held; otherwise permission is requested
        // through the controller's launcher.
        val controller = mediaPickerController
        // 0 is PackageManager.PERMISSION_GRANTED. If the permission is already held, nothing is
        // requested and the camera opens directly.
        if (ContextCompat.checkSelfPermission(controller.activity, "android.permission.CAMERA") == 0) {
            controller.openCamera()
            return
        }
        controller.cameraPermissionLauncher.launch("android.permission.CAMERA")
    }

    override fun createTextRequest(text: String): SendMessage {
        // In group chats the selected ids are deduplicated and an empty result becomes null. For
        // example, selections with ids 7, 7 and 9 give [7, 9], and no selections give null. Single
        // chats always send null.
        val memberIds = if (viewModel.isGroupChat()) {
            selectedMembers.map { it.characterId }.distinct().takeIf { it.isNotEmpty() }
        } else {
            null
        }
        return SendMessage(text, memberIds)
    }

    /**
     * Applies the same member-id rule as createTextRequest, but builds a message that also carries
     * the attached image.
     */
    override fun createSendRequest(text: String): ChatAction =
        SendMessageWithImage(
            text,
            if (viewModel.isGroupChat()) {
                selectedMembers.map { it.characterId }.distinct().takeIf { it.isNotEmpty() }
            } else {
                null
            },
        )

    fun applyChatBackground(activity: ChatActivity) {
        // The container always gets the same drawable whatever the URL. Only the input bar styling
        // depends on starDreamLocked, and the edit overlay always ends transparent.
        activity.binding.chatContainer.setBackgroundResource(R.drawable.common_ic_chat_bg)

        if (activity.viewModel.state.value.starDreamLocked) {
            activity.binding.inputBar.root.setBackgroundColor(android.graphics.Color.TRANSPARENT)
            activity.binding.inputBar.inputContainer.background = null
        } else {
            activity.binding.inputBar.root.setBackgroundResource(R.color.chat_bg)
            activity.binding.inputBar.inputContainer.setBackgroundResource(R.drawable.bg_chat_input_bar)
        }

        activity.binding.editOverlay.root.setBackgroundColor(android.graphics.Color.TRANSPARENT)
    }

    override fun onInputTextChanged(start: Int, before: Int, count: Int, s: CharSequence?) {
        if (!viewModel.isGroupChat()) return
        // Fires only when exactly one character is inserted with none replaced and that character
        // is '@'. Typing "@" after "hi " gives start 3, before 0, count 1 and s[3] '@', so members
        // are requested. Pasting "@bob" has count 4, so it does not trigger. The start < s.length
        // check guards the index.
        if (count == 1 && before == 0 && s != null && start < s.length && s[start] == '@') {
            viewModel.handleIntent(RequestMentionMembers.INSTANCE)
        }
        val currentText = s?.toString().orEmpty()
        // Runs on every text change, deletions included, and drops each selection for which
        // ChatStateUpdater3 with the current text returns true.
        selectedMembers.removeAll { ChatStateUpdater3(currentText, 0).invoke(it) as Boolean }
    }

    override fun onRequestRefresh() { refreshInputState() }

    fun refreshInputState() {
        // Active if any source is active. For example, with the keyboard hidden but the mention
        // dialog open, the result is true.
        val active = keyboardShowing || mentionShowing || inputActive
        viewModel.handleIntent(SetUserInputActive(active))
    }

    override fun onResume() {
        super.onResume()
        logger.error("onResume sessionId=${viewModel.sessionId}", false)
        // Session detail is refreshed on every resume, including a return from
        // StarDreamChatActivity.
        viewModel.handleIntent(RefreshSessionDetail.INSTANCE)
    }

    override fun handleEffect(effect: ChatUiEvent): Boolean {
        // Returns true when the effect was handled here; false leaves it unhandled, as the final
        // branch does.
        when (effect) {
            is ShowInvitationCardDialog -> {
                val card = effect.card
                logger.error("showInvitationCardDialog eventName=${card.eventName}, invitationId=${card.invitationId}", true)

                // The same invitation already on screen is skipped. A different id goes on to
                // dismissAllDialogs, which closes the old dialog first.
                if (invitationDialog?.isShowing == true && currentInvitationId == card.invitationId) {
                    logger.error("showInvitationCardDialog skipped duplicate invitationId=${card.invitationId}", true)
                    return true
                }
                dismissAllDialogs()

                val dialogHeight = resources.getDimensionPixelSize(R.dimen.chat_invitation_dialog_height)
                val padding = resources.getDimensionPixelSize(R.dimen.chat_invitation_dialog_list_padding_reduction)
                val bottomPadding = binding.messageList.paddingBottom
                // The list is raised so messages stay visible above the dialog. With bottom
                // padding 40, height 300 and reduction 60, the padding becomes max(40, 240) = 240.
                // A larger existing padding is kept. The original value is captured in
                // bottomPadding for restoring on dismiss.
                val paddingNeeded = maxOf(bottomPadding, dialogHeight - padding)
                binding.messageList.setPadding(
                    binding.messageList.paddingLeft,
                    binding.messageList.paddingTop,
                    binding.messageList.paddingRight,
                    paddingNeeded
                )
                binding.messageList.post {
                }

                invitationDialog = InvitationCardDialog(this@ChatActivity, card).apply {
                    primaryHandler = { viewModel.handleIntent(AcceptInvitation(card.invitationId)) }
                    secondaryHandler = { viewModel.handleIntent(DeclineInvitation(card.invitationId)) }
                    show()
                    // Tracked after showing, so dismissAllDialogs can close it. The dismiss
                    // listener below removes it again.
                    activeDialogs.add(this)
                    onAction = { showLeaveInvitationDialog(card) }
                    // getGlobalVisibleRect fills the rect with the title bar's visible bounds in
                    // window coordinates.
                    val chatRect = android.graphics.Rect().also {
                        binding.titleBar.getGlobalVisibleRect(it)
                    }
                    clickableArea = chatRect
                    setOnDismissListener {
                        // Restore the list padding that was raised to make room for the dialog
                        binding.messageList.setPadding(
                            binding.messageList.paddingLeft,
                            binding.messageList.paddingTop,
                            binding.messageList.paddingRight,
                            bottomPadding
                        )
                        activeDialogs.remove(this)
                    }
                }
                // Recorded after the dialog is built, so the next ShowInvitationCardDialog can
                // detect a duplicate.
                currentInvitationId = card.invitationId
                return true
            }
            is DismissInvitation -> {
                dismissAllDialogs()
                return true
            }
            is RetryInvitation -> {
                // With no invitation dialog there is nothing to update, but the effect still
                // counts as handled. Otherwise the accept button switches to the retry text and
                // background, and both buttons are re-enabled.
                val dialog = invitationDialog ?: return true
                dialog.tvAcceptText.text = dialog.context.getString(R.string.chat_invitation_dialog_retry)
                dialog.btnAccept.setBackgroundResource(R.drawable.bg_dialog_btn_retry)
                dialog.ivAcceptArrow.visibility = View.GONE
                dialog.btnAccept.isEnabled = true
                dialog.btnDecline.isEnabled = true
                return true
            }
            is ShowConflictDialog -> {
                val info = effect.info
                logger.error("showStarDreamConflictDialog dreamName=${info.currentDreamName}, newInvitationId=${info.newInvitationId}", false)
                // The dialog only reports the button; it is closed here, before the choice is sent.
                com.calnonia.yuliyuli.ui.widgets.dialog.StarDreamConflictDialog(this, info).apply {
                    onKeepPrimary = { dismiss(); viewModel.handleIntent(KeepOldStarDream(info.newInvitationId)) }
                    onSwitchSecondary = { dismiss(); viewModel.handleIntent(StartNewDream(info.newInvitationId)) }
                }.show()
                return true
            }
            is ShowFarewellChoiceDialog -> {
                logger.error("showFarewellChoiceDialog characterName=${effect.characterName}, optionCount=${effect.options.size}", false)
                // filterIsInstance drops entries that are not FarewellOption. In the lookup below,
                // an unknown id does nothing, and for duplicate ids the first match wins.
                val options = ArrayList(effect.options.filterIsInstance<FarewellOption>())
                com.calnonia.yuliyuli.ui.widgets.dialog.FarewellChoiceDialog(this, effect.characterName, options, effect.title, effect.subtitle).apply {
                    // The dialog reports the picked option's id; the chat sends that option (ChatEventHandler mode 0).
                    choiceListener = { id -> options.firstOrNull { it.id == id }?.let { ChatEventHandler(this@ChatActivity, 0).invoke(it) } }
                }.show()
                return true
            }
            is ShowMentionMemberDialog -> {
                val members = effect.members
                logger.error("showMentionMemberDialog memberCount=${members.size}", false)
                // The flag is set before showing, so input counts as active while picking; the
                // dismiss listener clears it and refreshes again.
                mentionShowing = true
                refreshInputState()
                // A picked member is inserted as "@name" and recorded (ChatEventHandler mode 2).
                val dialog = MentionMemberDialog(this, members) { ChatEventHandler(this, 2).invoke(it) }
                dialog.show()
                dialog.setOnDismissListener {
                    mentionShowing = false
                    refreshInputState()
                }
                return true
            }
            is NavigateToStarDreamChat -> {
                logger.error("navigateToStarDreamChat sessionId=${effect.chatSessionId}, starDreamId=${effect.starDreamId}", false)
                // Invitation dialogs are closed before leaving, so none remain attached to this
                // activity.
                dismissAllDialogs()
                StarDreamChatActivity.start(
                    context = this,
                    sessionId = effect.chatSessionId,
                    characterName = effect.characterName,
                    starDreamChatId = effect.starDreamId,
                )
                return true
            }
            is NavigateToStarDreamMemory -> {
                logger.error("navigateToStarDreamMemory sessionId=${effect.sessionId}, starDreamId=${effect.starDreamId}", false)
                // A memory entry passes an empty character name, and a null starDreamId becomes
                // 0L. Unlike the chat navigation, dialogs are not dismissed here.
                StarDreamChatActivity.start(
                    context = this,
                    sessionId = effect.sessionId,
                    characterName = "",
                    starDreamChatId = effect.starDreamId ?: 0L,
                )
                return true
            }
            is ShowOpeningLoading -> {
                // Any open invitation dialog switches to its loading state, and an earlier loading
                // dialog is dismissed before the new one is shown.
                invitationDialog?.showLoadingState()
                loadingDialog?.dismiss()
                loadingDialog = null
                loadingDialog = LoadingDialog.show(this, "正在路上，稍等一下~")
                return true
            }
            is DismissLoading -> {
                loadingDialog?.dismiss()
                loadingDialog = null
                return true
            }
            else -> {
                logger.warn("ChatActivity unhandled effect: $effect", false)
                return false
            }
        }
    }

    private val activeDialogs = mutableListOf<InvitationCardDialog>()
    private var invitationDialog: InvitationCardDialog? = null
    private var currentInvitationId: String? = null
    private var leaveInvitationDialog: StarDreamConfirmDialog? = null

    fun dismissAllDialogs() {
        // The list is copied and cleared before dismissing, because each dialog's dismiss listener
        // removes itself from activeDialogs. Dismissing while iterating the live list would modify
        // it during iteration. Only dialogs still showing are dismissed.
        activeDialogs.toList().also { activeDialogs.clear() }.forEach { if (it.isShowing) it.dismiss() }
        invitationDialog = null
        currentInvitationId = null
    }

    fun showLeaveInvitationDialog(card: InvitationCard) {
        logger.error("showLeaveInvitationConfirmDialog invitationId=${card.invitationId}", true)
        // Only one leave confirmation exists at a time; the dismiss listener resets the field, so
        // a later request can show a new one. Confirming declines the invitation and cancelling
        // does nothing.
        if (leaveInvitationDialog?.isShowing == true) {
            logger.error("showLeaveInvitationConfirmDialog skipped duplicate invitationId=${card.invitationId}", true)
            return
        }
        leaveInvitationDialog = StarDreamConfirmDialog.show(
            context = this,
            title = getString(R.string.chat_leave_invitation_title),
            content = getString(R.string.chat_leave_invitation_subtitle),
            cancelText = getString(R.string.chat_leave_invitation_cancel),
            confirmText = getString(R.string.confirm_dialog_confirm_btn),
            onCancel = {},
            onConfirm = { viewModel.handleIntent(DeclineInvitation(card.invitationId)) },
        ).apply {
            setOnDismissListener { leaveInvitationDialog = null }
        }
    }

    companion object {
        /**
         * Opens a chat. The extras are what BaseChatViewModel reads from its SavedStateHandle;
         * feedCommentId and feedCommentContent quote a fresh-news comment when both are given.
         */
        fun start(
            context: Context,
            sessionId: String,
            characterName: String = "",
            chatType: Int = 0,
            characterId: Long = 0L,
            feedCommentId: String? = null,
            feedCommentContent: String? = null,
        ) {
            // Nullable feed comment extras are stored even when null.
            val intent = Intent(context, ChatActivity::class.java)
                .putExtra("sessionId", sessionId)
                .putExtra("characterName", characterName)
                .putExtra("chatType", chatType)
                .putExtra("characterId", characterId)
                .putExtra("feedCommentId", feedCommentId)
                .putExtra("feedCommentContent", feedCommentContent)
            // Started from a non-activity context (application, service) it needs a new task.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * A shorthand that keeps characterId at 0 and passes no feed comment.
         */
        fun openChat(context: Context, sessionId: String, characterName: String, chatType: Int = 0) =
            start(context, sessionId, characterName, chatType)
    }
}

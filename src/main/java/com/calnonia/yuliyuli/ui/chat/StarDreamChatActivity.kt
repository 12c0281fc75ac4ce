/*
 * Runs the star-dream variant of the chat screen on its base class: it supplies its own view model
 * and chat mode, and in onChatReady it wires the inspiration panel, the end and more buttons, and
 * a Compose settings drawer. drawerOpen is the state that the click listeners and the drawer
 * share. The drawer's model choice leaves through modelLauncher and comes back through
 * ChatResultCallback. handleEffect claims only the natural-end effect and answers it with a
 * confirm dialog. Retries of AI replies go to the streamed refresh, carrying the reply's request
 * id.
 */
package com.calnonia.yuliyuli.ui.chat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import app.ui.theme.XinYuTheme
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.ui.widgets.dialog.StarDreamConfirmDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.calnonia.yuliyuli.ui.profile.name.ChatAction
import com.calnonia.yuliyuli.core.store.DataStoreManager
import com.calnonia.yuliyuli.ui.stardream.llmmodel.LLMModelActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * 星梦会话页。
 */
@AndroidEntryPoint
class StarDreamChatActivity : Hilt_StarDreamChatActivity() {

    /**
     * viewModels() scopes this to the activity, so it survives configuration changes. The drawer
     * reads its state and starDreamId.
     */
    override val viewModel: StarDreamChatViewModel by viewModels()

    @Inject
    lateinit var dataStoreManager: DataStoreManager

    /**
     * The base reads this mode; it is fixed for every instance of this screen.
     */
    override val chatMode: ChatMode = ChatMode.STAR_DREAM

    /** The settings drawer's open state (StarDreamClickListener opens it, StarDreamDrawerAction closes it). */
    @JvmField
    val drawerOpen = mutableStateOf(false)

    /** Inspiration chips: a tap sends the text, the edit icon puts it into the input, the send icon sends it. */
    internal val inspirationAdapter by lazy {
        // lazy delays creation until onChatReady first sets the adapter. Each handler holds this
        // activity and is told apart only by its kind number.
        InspirationAdapter(ChatInputSubmitHandler(this, 0), ChatInputSubmitHandler(this, 1), ChatInputSubmitHandler(this, 2))
    }

    /** The model page's choice comes back as the drawer's model name (ChatResultCallback kind 1). */
    private val modelLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ChatResultCallback(this, 1))

    /**
     * Reads the live view visibility, so it needs the inflated binding. Both GONE and INVISIBLE
     * count as not visible.
     */
    val isPanelVisible: Boolean
        get() = binding.layoutInspirationPanel.panelRoot.visibility == View.VISIBLE

    /**
     * binding is used directly here, so the base must call this after inflating.
     * StarDreamClickListener kinds 0 to 3 handle, in order, the panel's retry, the inspiration
     * button, the end button and the more layout.
     */
    override fun onChatReady() {
        val panel = binding.layoutInspirationPanel
        panel.recyclerView.layoutManager = LinearLayoutManager(this)
        panel.recyclerView.adapter = inspirationAdapter
        panel.btnRetry.setOnClickListener(StarDreamClickListener(this, 0))
        binding.inputBar.btnInspiration.visibility = View.VISIBLE
        binding.inputBar.btnInspiration.setOnClickListener(StarDreamClickListener(this, 1))
        binding.btnEnd.visibility = View.VISIBLE
        binding.btnEnd.setOnClickListener(StarDreamClickListener(this, 2))
        binding.layoutMore.visibility = View.VISIBLE
        binding.layoutMore.setOnClickListener(StarDreamClickListener(this, 3))
        // The drawer host is added last, so it sits above every view already on the screen.
        attachSettingsDrawerComposeHost()
    }

    /** The settings drawer, shown while drawerOpen is true; its model item opens LLMModelActivity for this dream. */
    private fun attachSettingsDrawerComposeHost() {
        // drawerOpen and the view model's state are both read inside setContent, so a change to
        // either recomposes the drawer. Picking a model closes the drawer before it launches the
        // model page with this dream's id.
        val composeHost = ComposeView(this).apply {
            setContent {
                XinYuTheme(true, false) {
                    StarDreamChatSettingsDrawer(
                        visible = drawerOpen.value,
                        currentModelDisplayName = viewModel.state.collectAsState().value.currentModelName,
                        onDismiss = { StarDreamDrawerAction(this@StarDreamChatActivity, 4).invoke() },
                        onSelectModel = {
                            drawerOpen.value = false
                            modelLauncher.launch(Intent(this@StarDreamChatActivity, LLMModelActivity::class.java).putExtra(LLMModelActivity.EXTRA_STAR_DREAM_ID, viewModel.starDreamId))
                        },
                    )
                }
            }
        }
        // addContentView stacks the host over the existing layout. WRAP_CONTENT sizes it to
        // whatever the drawer composable draws.
        addContentView(composeHost, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /** The reply ended the dream: farewell ends it (ConfirmNaturalEnd), stay keeps it (ContinueStayInDream). */
    override fun handleEffect(effect: ChatUiEvent): Boolean {
        // Returning false hands every other effect back to the base.
        if (effect !is NaturalEndEffect) return false
        // "Stay" is the cancel action and "farewell" the confirm action. Both pass effect.msgId to
        // StarDreamChatAction, with kind 1 for stay and kind 0 for farewell.
        StarDreamConfirmDialog.show(
            this,
            getString(R.string.star_dream_natural_end_title),
            getString(R.string.star_dream_natural_end_message),
            cancelText = getString(R.string.star_dream_natural_end_stay),
            confirmText = getString(R.string.star_dream_natural_end_farewell),
            onCancel = { StarDreamChatAction(this, effect.msgId, 1).invoke() },
            onConfirm = { StarDreamChatAction(this, effect.msgId, 0).invoke() },
        )
        // true marks the natural-end effect as consumed.
        return true
    }

    /** A star-dream reply is retried on its stream, with the request it answered. */
    override fun actionForMessageId(msgId: Long): ChatAction =
        RefreshAiStreamMessage(msgId, viewModel.state.value.messages.firstOrNull { it.msgId == msgId }?.requestId ?: 0L)

    companion object {
        /** Read (and ignored) by the Java click handlers. */
        const val stateCode = 0

        /**
         * Opens a star-dream chat. chatType 2 subscribes the session on the star-dream channel;
         * StarDreamChatViewModel reads starDreamId (0 = ask the server for the current dream).
         */
        fun start(
            context: Context,
            sessionId: String,
            characterName: String = "",
            starDreamChatId: Long = 0L,
            characterId: Long = 0L,
        ) {
            // Every extra is always put, so defaults such as the empty name and the 0 ids reach
            // the screen as values rather than being absent.
            val intent = Intent(context, StarDreamChatActivity::class.java)
                .putExtra("sessionId", sessionId)
                .putExtra("characterName", characterName)
                .putExtra("chatType", 2)
                .putExtra("characterId", characterId)
                .putExtra("starDreamId", starDreamChatId)
            // Started from a non-activity context (application, service) it needs a new task.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}

/*
 * Hosts the message tab in a ComposeView drawn from SessionViewModel and FreshNewsViewModel state.
 * Once the view exists, it collects both view models' effects and two derived state fields while
 * started, turning effects into toasts and activity launches. Visibility drives the session view
 * model: resuming or unhiding sends InitializeIntent, and pausing or hiding sends
 * ChatEventCollector.
 */
package com.calnonia.yuliyuli.ui.session

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import app.ui.theme.XinYuTheme
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.calnonia.yuliyuli.data.report.ReportPageUrlProvider
import app.helper.AppUtils
import com.calnonia.yuliyuli.ui.chat.ChatActivity
import com.calnonia.yuliyuli.ui.chat.StarDreamChatActivity
import com.calnonia.yuliyuli.ui.interactive.InteractiveActivity
import com.calnonia.yuliyuli.ui.session.freshnews.FreshNewsAction
import com.calnonia.yuliyuli.ui.session.freshnews.FreshNewsViewModel
import com.calnonia.yuliyuli.ui.session.freshnews.GotoChatIntent
import com.calnonia.yuliyuli.ui.session.freshnews.GotoMemberCenterIntent
import com.calnonia.yuliyuli.ui.session.freshnews.OpenStarDreamEffect
import com.calnonia.yuliyuli.ui.session.freshnews.ShowToastIntent
import com.calnonia.yuliyuli.ui.session.group.GroupEditActivity
import com.calnonia.yuliyuli.ui.session.sysmessage.SysMessageActivity
import com.calnonia.yuliyuli.ui.stardream.detail.StarDreamDetailActivity
import com.calnonia.yuliyuli.ui.stardream.scene.StarDreamSceneActivity
import com.calnonia.yuliyuli.ui.webview.WebViewActivity
import com.calnonia.yuliyuli.ui.widgets.dialog.LoadingDialog
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/** The MESSAGE tab of MainActivity: session list, fresh news and system messages. */
class SessionFragment : Hilt_SessionFragment() {

    /**
     * Being lateinit, reading it before it is set throws UninitializedPropertyAccessException.
     */
    lateinit var reportRepository: ReportPageUrlProvider

    /**
     * Fragment-scoped, so both view models live as long as this fragment, not the activity.
     */
    val sessionViewModel: SessionViewModel by viewModels()
    val freshNewsViewModel: FreshNewsViewModel by viewModels()

    /** Loading dialog for the star-dream entry text; secondaryDialog for the card click. */
    var primaryDialog: LoadingDialog? = null
    var secondaryDialog: LoadingDialog? = null

    /**
     * Builds a new ComposeView each time the view is created.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                // Collected here, and the State holders rather than their values are handed down,
                // so SessionSurfaceLambda reads current values when it composes.
                val state = sessionViewModel.uiState.collectAsState()
                val freshState = freshNewsViewModel.uiState.collectAsState()
                XinYuTheme {
                    Surface(modifier = Modifier.fillMaxSize()) {
                        SessionSurfaceLambda(this@SessionFragment, state, freshState).Content()
                    }
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses viewLifecycleOwner, so the collectors end with the view rather than with the
        // fragment, which can outlive its view.
        viewLifecycleOwner.lifecycleScope.launch {
            // The four child launches run side by side. All of them are cancelled on stop and
            // started again on start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { sessionViewModel.effect.collect { handleEffect(it) } }
                launch { freshNewsViewModel.effect.collect { handleFreshEffect(it) } }
                // distinctUntilChanged passes only changes of loadingMessage. A new session list
                // with the same message emits nothing.
                launch { sessionViewModel.uiState.map { it.loadingMessage }.distinctUntilChanged().collect(SessionFlowCollector(this@SessionFragment, 0)) }
                // The same filter for the card-click flag, sent to kind 1 of the same collector
                // class.
                launch { sessionViewModel.uiState.map { it.isGeneralCardClicking }.distinctUntilChanged().collect(SessionFlowCollector(this@SessionFragment, 1)) }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Skipped while hidden, because onHiddenChanged(false) sends the same intent once the tab
        // is shown.
        if (!isHidden) sessionViewModel.handleIntent(SessionAction.InitializeIntent.INSTANCE)
    }

    override fun onPause() {
        super.onPause()
        // Sent on every pause, whether hidden or not.
        sessionViewModel.handleIntent(SessionAction.ChatEventCollector.INSTANCE)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding and showing map to the same two intents as pause and resume.
        sessionViewModel.handleIntent(if (hidden) SessionAction.ChatEventCollector.INSTANCE else SessionAction.InitializeIntent.INSTANCE)
    }

    private fun handleEffect(effect: SessionEffect) {
        // The effects are collected only while the view is at least started, when the fragment is
        // attached and requireContext returns.
        val ctx = requireContext()
        // NavigateToFreshList is limited to this app's package by setPackage, and a null
        // sceneRegionId is sent as 0. Any other effect does nothing.
        when (effect) {
            is ShowToast -> Toast.makeText(ctx, effect.message, Toast.LENGTH_SHORT).show()
            // A star-dream session (chatType 2) opens in the star-dream chat, as everywhere else in the app.
            is NavigateToChat -> if (effect.chatType == 2) StarDreamChatActivity.start(ctx, effect.sessionId, effect.name)
                else ChatActivity.start(ctx, effect.sessionId, effect.name, effect.chatType, effect.characterId)
            is NavigateToStarDreamChat -> StarDreamChatActivity.start(ctx, effect.sessionId, effect.characterName)
            is NavigateToStarDreamDetail -> startActivity(
                Intent(ctx, StarDreamDetailActivity::class.java).putExtra("extra_star_dream_event_id", effect.eventId)
            )
            is NavigateToStarDreamCardEntry -> startActivity(
                Intent(ctx, StarDreamSceneActivity::class.java)
                    .putExtra(StarDreamSceneActivity.EXTRA_SCENE_REGION_ID, effect.sceneRegionId ?: 0L)
            )
            is NavigateToFreshList -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(effect.deeplink)).setPackage(ctx.packageName))
            is NavigateToMemberSuccessEvent -> startActivity(Intent(ctx, SysMessageActivity::class.java))
            is NavigateToTeam -> startActivity(Intent(ctx, GroupEditActivity::class.java))
            // The interaction-reminder row opens 我的互动 (its rows default to the 互动提醒 title).
            is NavigateToYulichat -> startActivity(Intent(ctx, InteractiveActivity::class.java))
            else -> Unit
        }
    }

    private fun handleFreshEffect(effect: FreshNewsAction) {
        val ctx = requireContext()
        // Any other FreshNewsAction matches no branch and is ignored.
        when (effect) {
            is ShowToastIntent -> Toast.makeText(ctx, effect.message, Toast.LENGTH_SHORT).show()
            is GotoChatIntent -> ChatActivity.start(ctx, effect.sessionId, effect.characterName, feedCommentId = effect.feedCommentId, feedCommentContent = effect.feedCommentContent)
            is GotoMemberCenterIntent -> startActivity(Intent(ctx, WebViewActivity::class.java).putExtra("extra_url", effect.url))
            is OpenStarDreamEffect -> startActivity(AppUtils.createStarDreamDetailIntent(ctx, effect.starDreamId, null))
        }
    }
}

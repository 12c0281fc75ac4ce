/*
 * Shows a role's star dream tab as a Compose screen backed by two activity-scoped view models. The
 * role detail state decides when the detail is settled and supplies its embedded recall page,
 * which is sent to the star dream view model as an init intent. The star dream state drives the
 * rendered content, and user actions go back to that same view model. One-shot effects are
 * collected while the view is started and become toasts or a chat activity launch.
 */
package com.calnonia.yuliyuli.ui.roledetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.theme.XinYuTheme
import com.calnonia.yuliyuli.ui.chat.StarDreamChatActivity
import id.NavigateToRecallDetail
import id.ShowRecallToastMessage
import id.StarDreamInitWithPage
import com.calnonia.yuliyuli.ui.roledetail.viewmodel.RoleDetailViewModel
import com.calnonia.yuliyuli.ui.roledetail.viewmodel.RoleStarDreamViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/** 角色详情 — 星梦页面。 */
@AndroidEntryPoint
class RoleStarDreamFragment : Hilt_RoleStarDreamFragment() {

    /** 角色详情中的星梦回顾作为星梦页面的初始缓存页传入。 */
    private val roleDetailViewModel: RoleDetailViewModel by activityViewModels()
    /**
     * Scoped to the host activity, so its state outlives this fragment's view.
     */
    private val starDreamViewModel: RoleStarDreamViewModel by activityViewModels()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // characterId 通过 arguments 传入
        val characterId = arguments?.getString("arg_character_id").orEmpty()
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, not merely
            // when the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val uiState by starDreamViewModel.uiState.collectAsState()
                val detailUiState by roleDetailViewModel.uiState.collectAsState()
                // Ready only once loading has stopped and a final outcome exists: detail loaded,
                // load failed or role not found. For example, with isLoading false and all three
                // outcomes false or null, the tab is still awaiting.
                val detailReady = !detailUiState.isLoading &&
                    (detailUiState.detail != null || detailUiState.loadFailed || detailUiState.isRoleNotFound)
                // Keyed on the awaiting flag, so the init intent runs once while awaiting
                // (embedded page usually null) and again when readiness flips, now carrying the
                // loaded recalls; if ready at first composition it runs once.
                LaunchedEffect(characterId, !detailReady) {
                    starDreamViewModel.handleIntent(
                        StarDreamInitWithPage(
                            characterId = characterId,
                            embeddedPage = detailUiState.detail?.starDreamRecalls,
                            isAwaitingDetail = !detailReady
                        )
                    )
                }
                XinYuTheme {
                    RoleStarDreamContent(state = uiState, onIntent = starDreamViewModel::handleIntent)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is active only while STARTED and restarts each time the view returns to
            // that state.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                starDreamViewModel.effects.collectLatest { effect ->
                    when (effect) {
                        is ShowRecallToastMessage -> Toast.makeText(requireContext(), effect.message, Toast.LENGTH_SHORT).show()
                        is NavigateToRecallDetail -> {
                            // The effect's starDreamId is passed on as starDreamChatId.
                            StarDreamChatActivity.start(
                                context = requireContext(),
                                sessionId = effect.sessionId,
                                characterName = effect.characterName,
                                starDreamChatId = effect.starDreamId
                            )
                        }
                    }
                }
            }
        }
    }

}

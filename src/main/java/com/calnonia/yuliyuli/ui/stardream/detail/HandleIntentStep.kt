/*
 * Routes each StarDreamDetailAction to the view model by delegating to it, sending an effect or
 * shell action, or tracking analytics. Most branches make one call. The StarDreamDeleteAction,
 * StarDreamFollowAction and StarDreamSwitchAction branches combine steps, and the
 * StarDreamReportAction branch picks between entering and loading based on the current state.
 */
package com.calnonia.yuliyuli.ui.stardream.detail

import androidx.lifecycle.viewModelScope
import com.calnonia.yuliyuli.ui.shell.ShellActionCallback
import kotlinx.coroutines.launch

private class HandleIntentStep(
    private val event: StarDreamDetailAction,
    private val viewModel: StarDreamDetailViewModel
) {
    suspend fun run() {
        when (event) {
            is ApplyArgs -> viewModel.enterDream(
                event.starDreamEventId,
                event.source
            )

            StarDreamDetailAction.StarDreamShareAction -> viewModel.sendEffect(
                CloseStarDreamDetailPage
            )

            StarDreamDetailAction.AppLogHolder -> viewModel.refreshSceneOpening()
            // Inside withEntryLoading, the tracking call is launched separately in viewModelScope,
            // so the conflict-checked jump does not wait for it. The jump reads dreamId from the
            // state at that moment.
            StarDreamDetailAction.StarDreamDeleteAction -> viewModel.withEntryLoading {
                viewModel.viewModelScope.launch {
                    // Star dream start click
                    viewModel.analyticsRepository.trackEvent(null, 1016L)
                }
                viewModel.jumpToStarDreamByConflictCheck(viewModel.state.value.dreamId)
            }

            StarDreamDetailAction.AppStrings -> viewModel.sendShellAction(ShellActionCallback.OpenGameCopyTool)
            StarDreamDetailAction.StarDreamEditAction -> viewModel.sendShellAction(
                ShellActionCallback.OpenGameMapEditor(changeMap = true)
            )

            StarDreamDetailAction.StarDreamFollowAction -> {
                viewModel.sendShellAction(ShellActionCallback.OpenGameLightMenu)
                // Runs after the shell action has been sent.
                viewModel.handleReportClicked()
            }

            StarDreamDetailAction.StarDreamReportAction -> {
                val detailId = viewModel.state.value.dreamId
                // A null or blank dreamId goes to enterDream with an empty id and no source. Any
                // other id is passed to loadDetail.
                if (detailId.isNullOrBlank()) {
                    viewModel.enterDream("", null)
                } else {
                    viewModel.loadDetail(detailId)
                }
            }

            StarDreamDetailAction.StarDreamReloadAction -> viewModel.reloadDetailSilently()
            is KeepOldDream -> viewModel.pendingDreamId = 0L
            // Like the StarDreamDeleteAction jump, the switch runs inside withEntryLoading.
            StarDreamDetailAction.StarDreamSwitchAction -> viewModel.withEntryLoading {
                viewModel.switchToNewDream()
            }

            is OnCharacterClicked -> {
                viewModel.sendEffect(NavigateToRoleDetail(event.characterId))
            }
        }
    }
}

/*
 * Routes each scene intent to view-model work: load, refresh and apply intents reload the first
 * page, navigation intents become one-shot effects, and the paging intent loads the next page. The
 * switch flow relies on shared view-model state. A primary action stores the current event and
 * runs the conflict check, the archive toggle then shows the farewell dialog or switches at once,
 * a chosen option switches with its id, and MomentComment clears that state.
 */
package com.calnonia.yuliyuli.ui.stardream.scene

import com.calnonia.yuliyuli.StringResources
import com.calnonia.yuliyuli.ui.profile.name.ChatAction
import com.calnonia.yuliyuli.ui.shell.SceneOpeningEffect
import com.calnonia.yuliyuli.ui.widgets.dialog.FarewellOption
import app.util.Utils

internal suspend fun StarDreamSceneViewModel.handleIntentBody(intent: SceneArgs) {
    when (intent) {
        is SceneLoadAction -> loadFirstPage(true)

        is SceneRefreshAction -> loadFirstPage(false)

        is ApplyArgs -> {
            sendOpeningEffect(SceneOpeningEffect(intent, 5))
            loadFirstPage(true)
        }

        is SceneCreateAction -> sendEffect(FinishShell)

        is OnCardAction -> sendEffect(GotoStarDreamDetailPage(intent.event))

        is AppLogHolder -> {
            // 没有调试开关时按调试环境处理
            val memberCenterUrl = if (ChatAction.debugManager?.isUseTestEnvironment() ?: true)
                "http://test.h5.app.example/xfe-member?_fullscreen=1"
            else
                "https://h5.app.example/xfe-member?_fullscreen=1"
            if (memberCenterUrl.isNotBlank()) {
                sendEffect(GotoMemberCenterPage(memberCenterUrl))
            } else {
                sendEffect(ShowToast(Utils.getFormattedString(StringResources.mine_member_center_unavailable)))
            }
        }

        is OnEventPrimaryAction -> {
            currentEvent = intent.event
            // participation_status 先 trim 并转小写再判断
            val participationStatus = intent.event.participationStatus?.trim()?.lowercase()
            val starDreamId = intent.event.starDreamId
            // Because the status is trimmed and lowercased first, " In_Progress " matches. With
            // starDreamId 7 the check runs on 7, while a null or 0 id falls back to the event's
            // eventId.
            if (participationStatus == "in_progress" && starDreamId != null && starDreamId > 0) {
                // 已有参与中的 star_dream，按其 id 做冲突检查
                jumpToStarDreamByConflictCheck(starDreamId)
            } else {
                jumpToStarDreamByConflictCheck(intent.event.eventId)
            }
        }

        is MomentComment -> {
            // Resets every field the switch flow reads, so an archive toggle with no new primary
            // action switches directly with a null reason.
            pendingStarDreamId = 0L
            currentEvent = null
            needFarewell = false
            farewellReasonOptions = null
            conflictCharacterNames = ""
        }

        is ArchiveToggleEvent -> {
            if (needFarewell) {
                // A null or empty reason list skips the dialog and switches with a null reason,
                // the same as when no farewell is needed.
                val switchableCharacters = farewellReasonOptions
                    ?.map { FarewellOption(optionId = it.reasonCode, label = it.label) }
                    ?.takeIf { it.isNotEmpty() }
                if (switchableCharacters != null) {
                    sendEffect(ShowFarewellChoiceDialog(conflictCharacterNames, switchableCharacters))
                } else {
                    switchToNewDream(null)
                }
            } else {
                switchToNewDream(null)
            }
        }

        is SelectFarewellOption -> switchToNewDream(intent.option.optionId)

        is CommentSpan -> loadNextPage()
    }
}

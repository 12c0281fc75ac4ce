/*
 * Packs many unrelated UI callbacks into one function object. The constructor captures an integer
 * kind, a target and a payload, and invoke picks its behaviour from kind. Most kinds cast target
 * to a listener lambda and payload to a list item, then pass one field of that item to the
 * listener, sometimes wrapped in an event object. The other kinds act directly: they launch the
 * birthday picker from the edit or guide activity, clear focus and hide the keyboard, decide
 * whether a scene list should load more, resume video, or run a drawer item's click and then
 * dismiss the drawer. Instances share no state, and each call reads the captured objects as they
 * are at that moment.
 */
package com.calnonia.yuliyuli.ui.profile.edit

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.calnonia.yuliyuli.data.bean.ProfileQuestionnaireOption
import com.calnonia.yuliyuli.data.bean.StarDreamParticipant
import com.calnonia.yuliyuli.ui.profile.birthday.ProfileBirthdayActivity
import com.calnonia.yuliyuli.ui.profile.guide.ProfileGuideActivity
import com.calnonia.yuliyuli.ui.profile.guide.ProfileGuideState
import com.calnonia.yuliyuli.ui.session.group.InviteUserItem
import com.calnonia.yuliyuli.ui.session.group.SelectGroupFriendItem
import com.calnonia.yuliyuli.ui.shell.RechargeOption
import com.calnonia.yuliyuli.ui.shell.SelectRechargeOption
import com.calnonia.yuliyuli.ui.shell.QuickRechargeOption
import com.calnonia.yuliyuli.ui.shell.SelectOption
import com.calnonia.yuliyuli.ui.stardream.llmmodel.LLMModel
import com.calnonia.yuliyuli.ui.stardream.llmmodel.SelectModelEvent
import com.calnonia.yuliyuli.ui.stardream.scene.StarDreamSceneState
import com.calnonia.yuliyuli.ui.widgets.view.PageState
import com.calnonia.yuliyuli.ui.widgets.view.side.SideDrawerItem
import com.calnonia.yuliyuli.utils.media.VideoPlayerHelper
import kotlin.jvm.internal.Ref
import app.player.PlaybackState

/**
 * Runs one of several no-argument callbacks, selected by [kind], over the captured [target] and [payload].
 */
class ProfileEditCallback(
    private val kind: Int,
    private val target: Any,
    private val payload: Any?
) : () -> Any? {
    /**
     * Each kind casts target and payload to its own types, so a mismatched pair throws
     * ClassCastException only when invoked. Kinds 12 to 15 and 17 to 25 and every kind above 26
     * (ProfileEditCallbackLibraryCopies.kt, out of the build) return Unit here.
     */
    override fun invoke(): Any? {
        // Every result is Unit except kind 10, which yields a Boolean, so a caller that reads the
        // value must match the kind it built.
        return when (kind) {
            // The birth date is read from the state at click time, so the picker opens on the
            // latest values, and its result comes back through the activity's resultLauncher.
            0 -> {
                val activity = target as ProfileEditActivity
                val uiState = payload as State<ProfileEditState>
                activity.resultLauncher.launch(
                    app.helper.AppUtils.createProfileBirthdayIntent(
                        activity,
                        uiState.value.birthYear,
                        uiState.value.birthMonth,
                        uiState.value.birthDay
                    )
                )
            }
            // Works like kind 0, but uses the guide activity and its birthdayLauncher.
            1 -> {
                val activity = target as ProfileGuideActivity
                val uiState = payload as State<ProfileGuideState>
                activity.birthdayLauncher.launch(
                    app.helper.AppUtils.createProfileBirthdayIntent(
                        activity,
                        uiState.value.birthYear,
                        uiState.value.birthMonth,
                        uiState.value.birthDay
                    )
                )
            }
            2 -> (target as (String) -> Unit).invoke((payload as ProfileQuestionnaireOption).optionCode)
            3 -> {
                val focusManager = target as FocusManager
                val keyboardController = payload as SoftwareKeyboardController?
                focusManager.clearFocus(force = true)
                // When the controller is null, hiding is skipped, but focus has already been
                // cleared.
                keyboardController?.hide()
                Unit
            }
            4 -> (target as (InviteUserItem) -> Unit).invoke(payload as InviteUserItem)
            5 -> (target as (String) -> Unit).invoke((payload as SelectGroupFriendItem).id)
            // The option id is wrapped in a SelectOption event instead of passing the option
            // itself.
            6 -> (target as (SelectOption) -> Unit).invoke(SelectOption((payload as QuickRechargeOption).id))
            7 -> (target as (SelectRechargeOption) -> Unit).invoke(SelectRechargeOption((payload as RechargeOption).id))
            8 -> (target as (Long) -> Unit).invoke((payload as StarDreamParticipant).characterId)
            9 -> (target as (SelectModelEvent) -> Unit).invoke(SelectModelEvent((payload as LLMModel).presetId))
            10 -> {
                val state = target as StarDreamSceneState
                val listState = payload as LazyListState
                // All four conditions must hold, so an in-flight load, a refresh or a non-success
                // page blocks a new request.
                val retryEnabled =
                    state.pageState == PageState.SUCCESS &&
                        state.hasMore &&
                        !state.isLoadingMore &&
                        !state.isRefreshing
                // Load more once the last visible item is within the last few items of the list
                val shouldLoadMore = if (!retryEnabled) {
                    false
                } else {
                    val layoutInfo = listState.layoutInfo
                    val totalItemCount = layoutInfo.totalItemsCount
                    if (totalItemCount == 0) {
                        false
                    } else {
                        val lastVisibleIndex = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
                        // With 20 items the bound is 16, so loading starts once index 16, the 17th
                        // item, is visible. With 3 items the bound is -1, so the result is true
                        // even when the -1 fallback applies.
                        val loadThreshold = 4
                        lastVisibleIndex >= totalItemCount - loadThreshold
                    }
                }
                shouldLoadMore
            }
            11 -> {
                val uiState = target as PlaybackState
                val helper = payload as VideoPlayerHelper
                // Seeking to the start first makes play restart a finished video rather than
                // leaving it at the end.
                if (uiState.isCompleted) {
                    helper.seekTo(0L)
                }
                // A released helper is skipped, and a null player makes the call do nothing.
                if (!helper.released) {
                    helper.player?.play()
                }
                Unit
            }
            16 -> {
                val item = target as SideDrawerItem
                val dismiss = payload as () -> Unit
                // The item's action runs before the drawer is dismissed.
                item.onClick()
                dismiss()
            }
            // The element is read at invoke time, so the callback gets the ref's current value
            // rather than the one present when this object was built.
            26 -> (target as (Any?) -> Unit).invoke((payload as Ref.ObjectRef<*>).element)
            else -> Unit
        }
    }
}

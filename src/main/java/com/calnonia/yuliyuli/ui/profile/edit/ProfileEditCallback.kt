package com.calnonia.yuliyuli.ui.profile.edit

import android.content.Context
import android.graphics.Canvas
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.datastore.DataStoreSingletonDelegate
import com.calnonia.yuliyuli.data.bean.ProfileQuestionnaireOption
import com.calnonia.yuliyuli.data.bean.StarDreamParticipant
import com.calnonia.yuliyuli.ui.profile.birthday.ProfileBirthdayActivity
import com.calnonia.yuliyuli.ui.profile.guide.ProfileGuideActivity
import com.calnonia.yuliyuli.ui.profile.guide.ProfileGuideState
import com.calnonia.yuliyuli.ui.session.group.InviteUserItem
import com.calnonia.yuliyuli.ui.session.group.SelectGroupFriendItem
import com.calnonia.yuliyuli.ui.shell.RechargeOption
import com.calnonia.yuliyuli.ui.shell.SelectRechargeOption
import com.calnonia.yuliyuli.ui.shell.ShellItem
import com.calnonia.yuliyuli.ui.shell.StarDreamDetailState
import com.calnonia.yuliyuli.ui.stardream.llmmodel.LLMModel
import com.calnonia.yuliyuli.ui.stardream.llmmodel.SelectModelEvent
import com.calnonia.yuliyuli.ui.stardream.scene.StarDreamSceneState
import com.calnonia.yuliyuli.ui.widgets.view.PageState
import com.calnonia.yuliyuli.ui.widgets.view.SkewConstraintLayout
import com.calnonia.yuliyuli.ui.widgets.view.SkewFrameLayout
import com.calnonia.yuliyuli.ui.widgets.view.SkewLinearLayout
import com.calnonia.yuliyuli.ui.widgets.view.SkewRelativeLayout
import com.calnonia.yuliyuli.ui.widgets.view.side.SideDrawerItem
import com.calnonia.yuliyuli.utils.media.VideoPlayerHelper
import io.ktor.client.engine.cio.CIOEngine
import io.ktor.client.engine.okhttp.OkHttpEngineKt
import io.ktor.http.Url
import io.ktor.http.content.OutgoingContent
import io.ktor.websocket.WebSocketExtensionFactory
import io.ktor.websocket.WebSocketExtensionsConfig
import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.json.internal.JsonException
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
     * ClassCastException only when invoked. Every kind above 26, and any negative kind, falls to
     * the executor branch.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val activity = target as ProfileEditActivity
                val uiState = payload as State<ProfileEditState>
                // The birth date is read from the state at invoke time, so the picker opens with
                // the latest values rather than those present at construction.
                activity.resultLauncher.launch(
                    app.helper.AppUtils.createProfileBirthdayIntent(
                        activity,
                        uiState.value.birthYear,
                        uiState.value.birthMonth,
                        uiState.value.birthDay
                    )
                )
            }
            1 -> {
                val activity = target as ProfileGuideActivity
                val uiState = payload as State<ProfileGuideState>
                activity.guideLauncher.launch(
                    app.helper.AppUtils.createProfileBirthdayIntent(
                        activity,
                        uiState.value.birthYear,
                        uiState.value.birthMonth,
                        uiState.value.birthDay
                    )
                )
            }
            // Only the option's code is passed on, not the option itself.
            2 -> (target as (String) -> Unit).invoke((payload as ProfileQuestionnaireOption).optionCode)
            3 -> {
                val focusManager = target as FocusManager
                // A null keyboard controller still clears focus; only the hide call is skipped.
                val keyboardController = payload as SoftwareKeyboardController?
                focusManager.clearFocus(force = true)
                keyboardController?.hide()
                // Returning Unit keeps a value for every branch of the Any? result.
                Unit
            }
            4 -> (target as (InviteUserItem) -> Unit).invoke(payload as InviteUserItem)
            5 -> (target as (String) -> Unit).invoke((payload as SelectGroupFriendItem).id)
            6 -> (target as (StarDreamDetailState) -> Unit).invoke(StarDreamDetailState((payload as ShellItem).id))
            7 -> (target as (SelectRechargeOption) -> Unit).invoke(SelectRechargeOption((payload as RechargeOption).optionId))
            8 -> (target as (String) -> Unit).invoke((payload as StarDreamParticipant).characterId)
            9 -> (target as (SelectModelEvent) -> Unit).invoke(SelectModelEvent((payload as LLMModel).presetId))
            10 -> {
                val state = target as StarDreamSceneState
                // Loading more is allowed only after a successful page load, while more pages
                // exist, and with no load or refresh already running.
                val listState = payload as LazyListState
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
                    // An empty list never triggers a load.
                    if (totalItemCount == 0) {
                        false
                    } else {
                        // With no visible items the index is -1, which still passes the check when
                        // the list holds 3 items or fewer.
                        val lastVisibleIndex = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
                        val loadThreshold = 4
                        // With 20 items, loading starts once index 16 is visible, because 16 >= 20
                        // - 4.
                        lastVisibleIndex >= totalItemCount - loadThreshold
                    }
                }
                shouldLoadMore
            }
            11 -> {
                val uiState = target as PlaybackState
                val helper = payload as VideoPlayerHelper
                // A finished video is rewound to the start, so playing again begins from the
                // beginning instead of staying at the end.
                if (uiState.isCompleted) {
                    helper.seekTo(0L)
                }
                // Play is skipped once the helper is released, and the player may also be null.
                if (!helper.isReleased) {
                    helper.player?.play()
                }
                Unit
            }
            // Kinds 12 to 15 pass the canvas to each layout's own drawSuper.
            12 -> SkewConstraintLayout.drawSuper(target as SkewConstraintLayout, payload as Canvas)
            13 -> SkewFrameLayout.drawSuper(target as SkewFrameLayout, payload as Canvas)
            14 -> SkewLinearLayout.drawSuper(target as SkewLinearLayout, payload as Canvas)
            15 -> SkewRelativeLayout.drawSuper(target as SkewRelativeLayout, payload as Canvas)
            16 -> {
                val item = target as SideDrawerItem
                val dismiss = payload as () -> Unit
                // The item's action runs before the drawer is dismissed.
                item.onClick()
                dismiss()
            }
            17 -> DataStoreSingletonDelegate.a(target as DataStoreSingletonDelegate, payload as Context)
            18 -> CIOEngine.f(target as CIOEngine, payload as String)
            19 -> OkHttpEngineKt.a(target as CoroutineContext, payload as OutgoingContent)
            20 -> Url.g(target as List<*>, payload as Url)
            21 -> WebSocketExtensionsConfig.b(target as WebSocketExtensionFactory<*, *>, payload as (Any?) -> Unit)
            22 -> (target as Regex).a(payload as CharSequence)
            23 -> {
                val descriptor = target as SerialDescriptor
                val json = payload as Json
                // Maps each alternative JSON name to the index of the element that declares it.
                val builder = mutableMapOf<String, Int>()
                kotlinx.serialization.json.internal.t_2.p(descriptor, json)
                for (i in 0 until descriptor.elementsCount) {
                    val alternativeNames = descriptor.getElementAnnotations(i)
                        .filterIsInstance<JsonNames>()
                        .firstOrNull()
                        ?.names
                    if (alternativeNames != null) {
                        for (name in alternativeNames) {
                            val kindTerm = if (descriptor.kind == SerialKind.ENUM) "enum value" else "property"
                            // A name claimed by two elements raises a JsonException naming both,
                            // instead of the later one silently replacing the earlier.
                            if (builder.containsKey(name)) {
                                throw JsonException(
                                    "The suggested name '$name' for $kindTerm ${descriptor.getElementName(i)} " +
                                        "is already one of the names for $kindTerm " +
                                        "${descriptor.getElementName(builder.getValue(name))} in $descriptor"
                                )
                            }
                            builder[name] = i
                        }
                    }
                }
                // An empty result returns emptyMap() rather than the mutable builder.
                if (builder.isEmpty()) emptyMap() else builder
            }
            24 -> rh.j_2.e(
                target as String,
                rh.d_2.c,
                emptyArray<SerialDescriptor>(),
                ph.e_2(payload as ph.f_2, 0)
            )
            25 -> {
                val serializer = target as i5.h
                val serialName = payload as String
                val values = serializer.b as Array<Enum<*>>
                // The descriptor is sized to the number of enum constants and gets one element per
                // constant, in array order, named after the constant.
                val descriptor: th.b1_2 = th.y_2(serialName, values.size)
                for (value in values) {
                    descriptor.j(value.name, false)
                }
                descriptor
            }
            // The element is read at invoke time, so any assignment to the ref made before the
            // call is seen.
            26 -> (target as (Any?) -> Unit).invoke((payload as Ref.ObjectRef<*>).element)
            else -> {
                val executor = target as Executor
                val callback = payload as androidx.credentials.e_2
                executor.execute(
                    androidx.credentials.playservices.controllers.identitycredentials.getcredential.b_2(callback, 8)
                )
            }
        }
    }
}

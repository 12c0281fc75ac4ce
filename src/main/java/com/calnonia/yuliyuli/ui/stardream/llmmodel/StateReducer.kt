/*
 * Gathers unrelated one-argument operations behind one function type: each instance fixes an
 * integer kind, and invoke casts its Any? argument to the type that kind expects and returns a new
 * value or Unit. Kinds 0 and 1 reset an LLMModelState, 6 to 12 return adjusted StarDreamSceneState
 * copies, and other kinds build keys, draw, format bytes, configure image requests, filter
 * text-processing activities or pass the receiver to data store and HTTP client helpers. A
 * receiver of the wrong type fails with ClassCastException at the cast, so caller and kind must
 * match.
 */
package com.calnonia.yuliyuli.ui.stardream.llmmodel

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.datastore.DataStoreDelegateKt
import coil3.request.ImageRequest
import coil3.request.transformations
import com.calnonia.yuliyuli.StringResources
import com.calnonia.yuliyuli.data.bean.StarDreamEventVo
import com.calnonia.yuliyuli.ui.stardream.scene.StarDreamSceneState
import com.calnonia.yuliyuli.ui.widgets.view.PageState
import com.calnonia.yuliyuli.utils.media.VideoPlayerHelper
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.HttpClientJvmKt
import io.ktor.client.HttpClientKt
import io.ktor.client.engine.HttpClientEngineConfig
import io.ktor.client.engine.HttpClientEngineFactory
import app.util.Utils

// Shared single-argument callback; the behaviour is selected by kind.
internal class StateReducer(val kind: Int) : (Any?) -> Any {
    override operator fun invoke(receiver: Any?): Any =
        when (kind) {
            // Clears isLoading and rolls selectedPresetId back to currentPresetId; e.g. current 5,
            // selected 7 gives selected 5.
            0 ->
                (receiver as LLMModelState).copy(
                    isLoading = false,
                    selectedPresetId = receiver.currentPresetId,
                )
            // Same result as kind 0.
            1 ->
                (receiver as LLMModelState).copy(
                    isLoading = false,
                    selectedPresetId = receiver.currentPresetId,
                )
            // Ignores the receiver and returns Unit, as kind 5 does.
            2 -> Unit
            // Key from the event id; e.g. eventId 42 gives "in_42", and kind 4 gives "pen_42".
            3 -> "in_${(receiver as StarDreamEventVo).eventId}"
            4 -> "pen_${(receiver as StarDreamEventVo).eventId}"
            5 -> Unit
            // Error page with the invalid-parameter hint; both event lists are emptied and paging
            // flags reset so nothing stale remains beside the error.
            6 ->
                (receiver as StarDreamSceneState).copy(
                    pageState = PageState.ERROR,
                    errorHint =
                        Utils.getFormattedString(StringResources.stardream_scene_invalid_params),
                    eventsInProgress = emptyList(),
                    eventsPending = emptyList(),
                    isRefreshing = false,
                    isLoadingMore = false,
                    hasMore = false,
                    lastLoadedPage = 0,
                    isMemberLocked = false,
                )
            // Full loading page, with both refresh and load-more indicators off.
            7 ->
                (receiver as StarDreamSceneState).copy(
                    pageState = PageState.LOADING,
                    isRefreshing = false,
                    isLoadingMore = false,
                )
            8 -> (receiver as StarDreamSceneState).copy(isRefreshing = true)
            9 -> (receiver as StarDreamSceneState).copy(isRefreshing = false)
            10 -> (receiver as StarDreamSceneState).copy(isLoadingMore = true)
            11 -> (receiver as StarDreamSceneState).copy(isLoadingMore = false)
            12 -> (receiver as StarDreamSceneState).copy(hasMore = false)
            // A null Char gives an empty string, otherwise its one-character string.
            13 -> (receiver as Char?)?.toString().orEmpty()
            14 ->
                (receiver as VideoPlayerHelper).let {
                    // The player is used only while the helper is not released, and a null player
                    // is skipped.
                    if (!it.released) {
                        it.player?.Z(1)
                    }
                    Unit
                }
            15 ->
                (receiver as DrawScope).run {
                    // Covers the whole area with a top-to-bottom gradient from transparent to 38%
                    // then 58% black.
                    drawRect(
                        brush =
                            Brush.verticalGradient(
                                colors =
                                    listOf(
                                        Color.Transparent,
                                        Color.Black.copy(alpha = 0.38f),
                                        Color.Black.copy(alpha = 0.58f),
                                    ),
                                startY = 0f,
                                endY = size.height,
                            ),
                        size = size,
                    )
                }
            // Two-digit lowercase hex; e.g. 10 gives "0a" and -1 gives "ff", as negative bytes are
            // formatted unsigned.
            16 -> "%02x".format((receiver as Byte))
            // Returns Unit without changing the builder.
            17 -> (receiver as ImageRequest.Builder).let { Unit }
            // Adds transformations to the builder in place and returns Unit.
            18 -> (receiver as ImageRequest.Builder).let { builder ->
                builder.transformations(j6.a_2())
                Unit
            }
            19 -> (receiver as Context).let { context ->
                val intent =
                    Intent()
                        .setAction(Intent.ACTION_PROCESS_TEXT)
                        .setType("text/plain")
                // Keeps activities from this app's package, or exported ones needing no permission
                // or one this app holds.
                val wildcardResolve = context.packageManager.queryIntentActivities(intent, 0)
                // Sized to the query result, the upper bound for the filtered list.
                val list = ArrayList<ResolveInfo>(wildcardResolve.size)
                wildcardResolve.forEach { resolveInfoArgument ->
                    if (
                        context.packageName == resolveInfoArgument.activityInfo.packageName ||
                            resolveInfoArgument.activityInfo.exported &&
                                (resolveInfoArgument.activityInfo.permission == null ||
                                    context.checkSelfPermission(
                                        resolveInfoArgument.activityInfo.permission,
                                    ) == PackageManager.PERMISSION_GRANTED)
                    ) {
                        list.add(resolveInfoArgument)
                    }
                }
                list
            }
            // From here each kind only casts the receiver and returns whatever the called helper
            // returns.
            20 -> DataStoreDelegateKt.b(receiver as Context)
            21 -> DataStoreDelegateKt.a(receiver as Context)
            // Only the first list element is used and must be a KSerializer; an empty list throws
            // NoSuchElementException.
            22 ->
                i5.h(
                    (receiver as List<*>).first() as kotlinx.serialization.KSerializer<*>,
                    0,
                )
            // Same as kind 22 but passes 1.
            23 ->
                i5.h(
                    (receiver as List<*>).first() as kotlinx.serialization.KSerializer<*>,
                    1,
                )
            24 -> HttpClient.e(receiver as HttpClient)
            25 -> HttpClientConfig.f(receiver)
            26 -> HttpClientConfig.a(receiver as HttpClientEngineConfig)
            27 -> HttpClientJvmKt.a(receiver as HttpClientConfig<*>)
            28 -> HttpClientKt.b(receiver as HttpClientConfig<*>)
            else -> HttpClientEngineFactory.DefaultImpls.a(receiver as HttpClientEngineConfig)
        }
}

/*
 * Runs the branches of a_2.invoke chosen by its kind field a, each casting the captured fields b
 * to e to the types that branch needs and treating the argument o as its per-call input. Several
 * branches run on each animation frame: one clamps an animatable, one steps an infinite
 * transition, and one drives a scroll from an animated delta. Other branches set up a lazy
 * prefetch handle, start a text input session, handle a menu click, launch the credential hidden
 * activity, fill a lazy list, or return immutable state copies through copyWith. The top-level a_2
 * function builds kind 10, and branch 4 passes kind 5 of k_2 as its edit callback.
 */
package androidx.compose.animation.core

// Kinds of a_2.kt that nothing in the built tree constructs (moved whole, out of the build).
import android.content.Context
import android.content.Intent
import android.os.CancellationSignal
import androidx.compose.foundation.text.input.internal.selection.TextToolbarState
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.layout.SubcomposeLayoutState
import androidx.compose.ui.text.input.EditProcessor
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputService
import androidx.compose.ui.text.input.TextInputSession
import androidx.credentials.playservices.controllers.CredentialProviderBaseController
import androidx.credentials.playservices.controllers.identityauth.HiddenActivity
import androidx.credentials.playservices.controllers.identitycredentials.getcredential.GetCredentialController
import com.google.android.gms.identitycredentials.PendingGetCredentialHandle
import com.calnonia.yuliyuli.data.bean.PlanetRegion
import com.calnonia.yuliyuli.data.bean.PlanetSummary
import com.calnonia.yuliyuli.ui.chat.ChatState
import com.calnonia.yuliyuli.ui.city.planet.ListIndexLambda
import com.calnonia.yuliyuli.ui.city.tab.CityTabState
import com.calnonia.yuliyuli.ui.profile.birthday.BirthdayItemLambda
import com.calnonia.yuliyuli.ui.profile.birthday.BirthdayKeyLambda
import credentialutil.CancellationHelper
import io.ktor.client.engine.android.AndroidClientEngine
import io.ktor.client.request.HttpRequestData
import io.ktor.http.content.OutgoingContent
import io.ktor.network.tls.TLSConfigBuilder
import io.ktor.network.tls.TLSKt
import io.ktor.util.date.GMTDate
import java.net.HttpURLConnection
import java.util.concurrent.Executor
import javax.net.ssl.X509TrustManager
import kotlin.jvm.internal.Ref
import textmenu.MenuSession

/**
 * Builds kind 10 from the four list arguments, so invokeUnusedKind takes its branch 10 and emits
 * these items into a LazyListScope.
 */
internal fun a_2(
    items: List<*>?,
    keySelector: Function1<Any?, Any?>?,
    selectedState: State<*>?,
    onItemClick: Function1<Any?, Any?>?
): a_2 = a_2(items, selectedState, keySelector, onItemClick, 10)

/** Kinds of a_2's invoke that nothing in the built tree constructs (a_2.invoke keeps kinds 8 and 11). */
@Suppress("UNCHECKED_CAST")
internal fun a_2.invokeUnusedKind(o: Any?): Any? {
    // Any kind without its own branch, including 8 and 11, reaches the else branch and calls
    // TLSKt.a with whatever b to e and o hold, so a wrong kind fails there with a
    // ClassCastException.
    when (a) {
            0 -> {
                val animatable = b as b_2
                val animationState = c as i
                val onFrame = d as Function1<Any?, Any?>?
                val hasFinished = e as Ref.BooleanRef
                val animationScope = o as g_2
                // a1_2.j runs before the scope value is read, so the value compared below is the
                // one present after that call.
                a1_2.j(animationScope, animatable.c)
                val scopeValue = animationScope.e
                // b_2.a maps the scope's raw value to the value the animatable accepts. When the
                // two differ, the mapped value is written to both the animatable and
                // animationState, the frame callback runs, animationScope.a() is called and
                // hasFinished is set, so the caller can tell this frame ended the run.
                val clamped = b_2.a(animatable, scopeValue.value)
                if (clamped != scopeValue.value) {
                    animatable.c.b.value = clamped
                    animationState.b.value = clamped
                    if (onFrame != null) {
                        onFrame.invoke(animatable)
                    }
                    animationScope.a()
                    hasFinished.element = true
                } else if (onFrame != null) {
                    onFrame.invoke(animatable)
                }
                return Unit
            }
            1 -> {
                val playTimeHolder = b as MutableState<*>
                val transition = c as InfiniteTransition
                val durationScale = d as Ref.FloatRef
                val coroutineScope = e as kotlinx.coroutines.CoroutineScope
                val frameTimeNanos = o as Long
                // A State stored in playTimeHolder overrides the frame clock. When the holder is
                // null, the frame time in nanoseconds is the play time.
                val playTimeState = playTimeHolder.value as State<*>?
                val playTime = if (playTimeState != null) (playTimeState.value as Number).toLong() else frameTimeNanos
                val startTime = transition.c
                val animations: MutableVector<*> = transition.a
                // The clock restarts on the first frame, when the start time is still
                // Long.MIN_VALUE, and whenever the duration scale read from the coroutine context
                // changes. The start becomes this frame, every animation gets t = true so it
                // re-bases its own start offset on its next step, and the new scale is cached.
                if (startTime == Long.MIN_VALUE || durationScale.element != a1_2.i(coroutineScope.coroutineContext)) {
                    transition.c = frameTimeNanos
                    val content = animations.content
                    val size = animations.size
                    for (index in 0 until size) {
                        (content[index] as f0_2).t = true
                    }
                    durationScale.element = a1_2.i(coroutineScope.coroutineContext)
                }
                val scale = durationScale.element
                // A scale of 0 would make the division below divide by zero. Instead, each
                // animation is set straight to e.c and marked for re-basing, and transition.d is
                // left as it was.
                if (scale == 0.0f) {
                    val content = animations.content
                    val size = animations.size
                    for (index in 0 until size) {
                        val animation = content[index] as f0_2
                        val targetValue = animation.e.c
                        animation.d.value = targetValue
                        animation.t = true
                    }
                } else {
                    // Play time is scaled by the duration scale. Example: playTime 2_000_000 with
                    // start 1_000_000 and scale 2f gives (1_000_000 / 2f).toLong() = 500_000.
                    val playTimeNanos = ((playTime - transition.c) / scale).toLong()
                    val content = animations.content
                    val size = animations.size
                    var allFinished = true
                    for (index in 0 until size) {
                        val animation = content[index] as f0_2
                        // Animations already marked finished (f true) are skipped. Any other
                        // animation first captures the scaled time as its start u if t is set,
                        // then computes its value at elapsed = playTimeNanos - u and sets f from
                        // e.d(elapsed).
                        if (!animation.f) {
                            animation.v.b.value = false
                            if (animation.t) {
                                animation.t = false
                                animation.u = playTimeNanos
                            }
                            val elapsed = playTimeNanos - animation.u
                            val animatedValue = animation.e.g(elapsed)
                            animation.d.value = animatedValue
                            animation.f = animation.e.d(elapsed)
                        }
                        if (!animation.f) {
                            allFinished = false
                        }
                    }
                    // transition.d is true while at least one animation is still running and false
                    // once all have finished. An empty vector gives false.
                    transition.d.value = !allFinished
                }
                return Unit
            }
            2 -> {
                val consumed = b as Ref.FloatRef
                val scrollScope = c as androidx.compose.foundation.gestures.g1_2
                val scrollTarget = d as androidx.compose.foundation.gestures.h2_2
                val shouldStop = e as androidx.compose.foundation.gestures.f1_2
                val animationScope = o as g_2
                // delta is how far the animated value has moved beyond what has been consumed so
                // far. Example: value 30 with 10 consumed gives delta 20.
                val delta = (animationScope.e.value as Number).toFloat() - consumed.element
                if (!androidx.compose.foundation.gestures.d1_2.a(delta)) {
                    // scrollScope.c returns how much was actually scrolled. When d1_2.a rejects
                    // the leftover delta minus that amount, animationScope.a() is called and
                    // consumed is not advanced for this step.
                    if (!androidx.compose.foundation.gestures.d1_2.a(delta - scrollScope.c(scrollTarget, delta))) {
                        animationScope.a()
                        return Unit
                    }
                    // consumed is only reached here after the leftover check has passed, so it
                    // stays equal to the animated value that has been applied so far.
                    consumed.element += delta
                }
                // shouldStop sees the running total after every frame and can end the animation
                // even when the step itself succeeded.
                if (shouldStop.invoke(consumed.element) as Boolean) {
                    animationScope.a()
                }
                return Unit
            }
            3 -> {
                val prefetchHolder = b as androidx.compose.foundation.lazy.layout.b1_2
                val itemContentFactory = c as androidx.compose.foundation.lazy.layout.g0_2?
                val subcomposeState = d as SubcomposeLayoutState?
                val prefetchExecutor = e as androidx.compose.foundation.lazy.layout.v1?
                val prefetchHandle = androidx.compose.foundation.lazy.layout.t1_2()
                prefetchHandle.b = itemContentFactory
                prefetchHandle.c = subcomposeState
                prefetchHandle.d = prefetchExecutor
                prefetchHandle.a = true
                prefetchHolder.c = prefetchHandle
                return androidx.activity.compose.b_2(prefetchHolder, 5)
            }
            4 -> {
                val textState = b as androidx.compose.foundation.text.d2_2
                val textInputService = c as TextInputService
                val value = d as TextFieldValue
                val imeOptions = e as ImeOptions
                // A session is only started when textState.b() is true. Otherwise textState.e
                // keeps its previous value, and the same k1_2 result is returned in both cases.
                if (textState.b()) {
                    val processor: EditProcessor = textState.d
                    val onValueChange = textState.v
                    val onImeAction = textState.w
                    // The ObjectRef is handed to the edit callback (kind 5 of k_2) while still
                    // empty and filled right after startInput returns. That callback reads
                    // sessionRef.element at each edit, so it reaches the session that owns it.
                    val sessionRef = Ref.ObjectRef<TextInputSession>()
                    val session = textInputService.startInput(
                        value, imeOptions,
                        androidx.compose.foundation.gestures.k_2(processor, onValueChange, sessionRef, 5), onImeAction
                    )
                    sessionRef.element = session
                    textState.e = session
                }
                return androidx.compose.foundation.text.k1_2()
            }
            5 -> {
                val onClick = b as Function0<Any?>
                val closeCheck = c as Function0<Any?>?
                val selectionManager = d as androidx.compose.foundation.text.input.internal.selection.r_2
                val toolbarState = e as TextToolbarState?
                val menu = o as MenuSession
                onClick.invoke()
                // With no closeCheck the menu always closes after the click. With one, the menu
                // closes only when it returns true.
                val shouldClose = if (closeCheck != null) closeCheck.invoke() as Boolean else true
                if (shouldClose) {
                    menu.close()
                }
                // selectionManager.z runs after the click whether or not the menu closed.
                selectionManager.z(toolbarState)
                return Unit
            }
            6 -> {
                val cancellationSignal = b as CancellationSignal?
                val controller = c as GetCredentialController
                val context: Context = controller.e
                val executor = d as Executor
                val callback = e as androidx.credentials.e_2?
                val handle = o as PendingGetCredentialHandle
                GetCredentialController.j
                // Nothing is launched when the signal is already cancelled.
                if (!CancellationHelper.isCancelled(cancellationSignal)) {
                    // The intent targets HiddenActivity and is tagged BEGIN_SIGN_IN through
                    // CredentialProviderBaseController.a with controller.i_2. It carries the
                    // handle's pending intent under EXTRA_FLOW_PENDING_INTENT.
                    val intent = Intent(context, HiddenActivity::class.java)
                    CredentialProviderBaseController.a(controller.i_2, intent, "BEGIN_SIGN_IN")
                    intent.putExtra("EXTRA_FLOW_PENDING_INTENT", handle.a)
                    try {
                        context.startActivity(intent)
                    } catch (exception: Exception) {
                        // A failing startActivity is reported through callback on executor, unless
                        // cancellation arrived in the meantime. The exception itself is not passed
                        // on.
                        if (!CancellationHelper.isCancelled(cancellationSignal)) {
                            executor.execute(
                                androidx.credentials.playservices.controllers.identitycredentials.getcredential.b_2(callback, 0)
                            )
                        }
                    }
                }
                return Unit
            }
            9 -> {
                val summary = b as PlanetSummary
                val region = c as PlanetRegion
                val planetList = d as List<*>?
                val regionList = e as List<*>?
                val tabState = o as CityTabState
                val previousPlanetId = tabState.planetId
                // A missing previous id counts as no change. Example: previous null and new 5
                // gives false; previous 3 and new 5 gives true. Either id changing marks the
                // selection as changed.
                val planetChanged = if (previousPlanetId != null) previousPlanetId != summary.id else false
                val previousRegionId = tabState.regionId
                val regionChanged = if (previousRegionId != null) previousRegionId != region.id else false
                val selectionChanged = planetChanged || regionChanged
                val planetId: Long = summary.id
                val regionId: Long = region.id
                var planetName: String? = summary.name
                // When the new name is blank, the name already in the tab state
                // is kept.
                if (planetName.isBlank()) {
                    planetName = null
                }
                val resolvedPlanetName = planetName ?: tabState.planetName
                var regionName: String? = region.name
                if (regionName.isBlank()) {
                    regionName = null
                }
                val resolvedRegionName = regionName ?: tabState.regionName
                val regionMapImage = region.regionMapImage
                // On a selection change, the item and detail lists become this empty list,
                // itemsLoaded becomes false, selectedIndex becomes -1, and the selected id and
                // flag are cleared. Otherwise the tab state's values carry over.
                val empty = emptyList<Any?>()
                return CityTabState.copyWith(
                    tabState, planetId, regionId, resolvedPlanetName, resolvedRegionName, regionMapImage,
                    planetList, regionList, null, null, null, null, false, null,
                    if (selectionChanged) empty else tabState.itemList,
                    if (selectionChanged) false else tabState.itemsLoaded,
                    if (!selectionChanged) tabState.detailList else empty,
                    if (selectionChanged) -1 else tabState.selectedIndex,
                    if (!selectionChanged) tabState.selectedItemId else null,
                    if (!selectionChanged) tabState.itemSelected else false,
                    null, null, null, false, false, false, null, null, null, false, 1072709504
                )
            }
            10 -> {
                // keySelector is read from d and selectedState from c because the four-argument
                // factory a_2(...) swapped them.
                val items = b as List<*>
                val keySelector = d as Function1<Any?, Any?>?
                val selectedState = c as State<*>?
                val onItemClick = e as Function1<Any?, Any?>?
                val listScope = o as androidx.compose.foundation.lazy.LazyListScope
                // The key for each index comes from BirthdayKeyLambda applied to items[index], so
                // keys follow the items rather than their positions.
                val itemKey = BirthdayKeyLambda(keySelector)
                val count = items.size
                // The key lambda indexes items directly, so count and the list must stay in step;
                // an index at or past items.size throws.
                val key = { index: Int -> (itemKey as (Any?) -> Any).invoke((items as List<*>)[index]) }
                val contentType = ListIndexLambda(items, 6)
                val itemContent: ComposableLambda = ComposableLambdaKt.composableLambdaInstance(
                    2039820996, true,
                    BirthdayItemLambda(items, selectedState, onItemClick)
                )
                (listScope as androidx.compose.foundation.lazy.LazyListScope).items(count, key, contentType, itemContent)
                return Unit
            }
            // Kind 12 returns whatever AndroidClientEngine.h returns for these five arguments.
            12 -> return AndroidClientEngine.h(
                b as kotlin.coroutines.CoroutineContext?, c as HttpRequestData?, d as OutgoingContent?,
                e as GMTDate?, o as HttpURLConnection?
            )
            7 -> {
                val primary = b as String?
                val fallback = c as String?
                val secondary = d as String?
                val extra = e as String?
                val chatState = o as ChatState
                // primary and secondary each fall back to fallback when null, and extra is passed
                // as it is. Example: primary null and fallback "x" gives "x" in that slot.
                return ChatState.copyWith(
                    chatState, null, false, false, false, null, null, null, null, 0.0, 0, null, null, false,
                    false, false, 0L, null, null, null, null, null, 0L, false, false, false, null, null, null,
                    null, null, null, null, false, false, 0, 0, null, 0, null, primary ?: fallback,
                    secondary ?: fallback, extra, null, false, -1, 2047
                )
            }
            else -> return TLSKt.a(
                b as X509TrustManager?, c as String?, d as List<*>?, e as String?, o as TLSConfigBuilder?
            )
    }
}

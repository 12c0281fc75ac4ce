/*
 * Runs many small, unrelated actions through one Function0: the integer a picks the branch, and
 * the untyped slots b and c carry that branch's inputs, cast to the expected types when the branch
 * starts. The branches cover Compose drawing, focus and text-field work, runtime, credential and
 * data-store helpers, image decoding and app screen events. Each branch either returns Unit after
 * a side effect or returns a computed value, and branch 12 can return null. If a is paired with
 * the wrong types in b and c, the first cast throws ClassCastException. Any a outside 0 to 28 runs
 * the final settings-click branch.
 */
package androidx.compose.foundation

import android.app.ActivityOptions
import android.app.PendingIntent
import android.content.Context
import android.graphics.ImageDecoder
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.Log
import android.view.textclassifier.TextClassification
import androidx.collection.MutableScatterSet
import androidx.compose.foundation.lazy.grid.o
import androidx.compose.foundation.lazy.grid.o0
import androidx.compose.foundation.lazy.grid.r_2
import androidx.compose.foundation.lazy.layout.n1_2
import androidx.compose.foundation.lazy.layout.p1_2
import androidx.compose.foundation.lazy.layout.t0
import androidx.compose.foundation.text.TextLinkScope
import androidx.compose.foundation.text.j2_2
import androidx.compose.foundation.text.contextmenu.provider.f_2
import androidx.compose.foundation.text.input.internal.i1_2
import androidx.compose.foundation.text.input.internal.n0_2
import androidx.compose.foundation.text.input.internal.r0
import androidx.compose.foundation.text.input.internal.t1_2
import androidx.compose.foundation.text.input.internal.u1_2
import androidx.compose.foundation.text.input.internal.w1
import androidx.compose.foundation.text.input.internal.y0_2
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.NextFrameEndCallbackQueue
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.State
import androidx.compose.runtime.retain.RetainKt
import androidx.compose.runtime.retain.RetainedValueHolder
import androidx.compose.runtime.retain.RetainedValuesStore
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.tooling.CompositionErrorContextImpl
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.LocalPinnableContainer
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.round
import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController
import androidx.datastore.preferences.PreferenceDataStoreSingletonDelegate
import coil3.decode.t_2
import coil3.gif.b_2
import com.calnonia.yuliyuli.data.bean.CarouselImage
import com.calnonia.yuliyuli.data.bean.RegionCharacter
import com.calnonia.yuliyuli.ui.city.planet.SwitchPlanetUiItem
import com.calnonia.yuliyuli.ui.city.tab.CityFragment
import com.calnonia.yuliyuli.ui.city.tab.ConfirmFindCharacter
import com.calnonia.yuliyuli.ui.member.onboarding.ClickOpenHelpH5
import com.calnonia.yuliyuli.ui.member.onboarding.MembershipOnboardingState
import com.calnonia.yuliyuli.ui.mine.ClickToCopyUidIntent
import com.calnonia.yuliyuli.ui.mine.MineState
import com.calnonia.yuliyuli.ui.mine.setting.ClickItem
import com.calnonia.yuliyuli.ui.mine.setting.SettingItem
import com.calnonia.yuliyuli.ui.profile.name.ChatAction
import app.compat.TypefaceCompatBase
import handlers.CallbackArgument
import handlers.CallbackHolder
import keys.TypedKey
import platform.ActivityOptionsApi34
import ranges.IntProgression2
import textinput.FieldContent
import kotlin.jvm.internal.Ref
import java.nio.ByteBuffer
import okio.BufferedSource

// Callbacks sharing one class; [a] selects which one runs.
class k_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
) : callbacks.Function0<Any?> {
    /**
     * Has no state of its own, so each call depends only on a, b and c. Calling it again reruns
     * the side effect or computes the value again.
     */
    override fun invoke(): Any? {
        // Each branch returns directly, so no branch falls through into another.
        when (a) {
            0 -> {
                val node = b as l_2
                val scope: DrawScope = c as ContentDrawScope
                // Builds the outline for the current draw size and layout direction and stores it
                // on the node, where later drawing can read it without rebuilding it.
                node.v = node.d.createOutline(
                    scope.size,
                    scope.layoutDirection,
                    scope
                )
                return Unit
            }

            1 -> {
                (b as Ref.ObjectRef<Any?>).element = (c as s0).currentValueOf(
                    LocalPinnableContainer
                )
                // The result is passed back through the ObjectRef, so the caller must read element
                // after invoke returns.
                return Unit
            }

            2 -> {
                val state: State<*> = b as State<*>
                val gridState: o0 = c as o0
                // Reading state.value here makes the caller observe that State if it runs inside a
                // snapshot-observing scope.
                val content: o = state.value as o
                // Combines the grid state, the current content and a p1_2 built from the range
                // held in gridState.d.f with that same content.
                return r_2(
                    gridState,
                    content, p1_2(
                        (gridState.d.f as t0).value as IntProgression2,
                        content
                    )
                )
            }

            3 -> {
                // Starts with an empty map of restored values and pairs the optional parent
                // registry with the saveable holder.
                return n1_2(
                    b as SaveableStateRegistry?,
                    emptyMap(),
                    c as SaveableStateHolder
                )
            }

            4 -> {
                // Writes only when the selection or the composition differs from the stored value.
                // For example, if only the text differs and both ranges match, the state is left
                // untouched.
                if (!((b as TextFieldValue).selection != (c as MutableState<TextFieldValue>).value.selection || b.composition != c.value.composition)) return Unit

                // Replaces the whole stored TextFieldValue, including its text, even though only
                // the ranges triggered the write.
                c.value = b
                return Unit
            }

            5 -> {
                val textLinkScope =
                    b as TextLinkScope?
                var annotatedString =
                    c as AnnotatedString
                // With no link scope, the incoming string is returned unchanged.
                if (textLinkScope != null) {
                    val updaters: SnapshotStateList<*> =
                        textLinkScope.c
                    val updated: AnnotatedString?
                    if (updaters.isEmpty()) {
                        updated =
                            textLinkScope.b
                    } else {
                        val builder =
                            j2_2(
                                textLinkScope.b
                            )
                        val size: Int =
                            updaters.size
                        // The updaters run in list order on one shared builder, so a later updater
                        // sees the edits of earlier ones.
                        for (i in 0 until size) {
                            (updaters[i] as Function1<Any?, Any?>).invoke(
                                builder
                            )
                        }
                        updated =
                            builder.b
                    }
                    // Stores the result back on the scope, so the next call starts from the
                    // updated string.
                    textLinkScope.b = updated
                    // A null result falls back to the incoming string c instead of returning null.
                    if (updated != null) {
                        annotatedString = updated
                    }
                }
                return annotatedString
            }

            6 -> {
                (b as Ref.ObjectRef<Any?>).element = (c as callbacks.Function0<*>).invoke()
                return Unit
            }

            7 -> {
                (b as CallbackHolder).callback.invoke(c as CallbackArgument)
                return Unit
            }

            8 -> {
                // Gets the coordinates lazily from the supplier, maps them through f_2.d and
                // rounds the resulting offset to whole pixels.
                return (b as f_2).d((c as callbacks.Function0<*>).invoke() as LayoutCoordinates).round()
            }

            9 -> {
                val context: Context = b as Context
                val textClassification: TextClassification = c as TextClassification
                // Uses the hash of the classified text as the request code, or 0 when the text is
                // null. With FLAG_UPDATE_CURRENT, an existing PendingIntent with the same code
                // gets the new intent's extras.
                val activity: PendingIntent = PendingIntent.getActivity(
                    context,
                    textClassification.text?.hashCode() ?: 0,
                    textClassification.intent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
                // On API 34 and above, the send carries options from ActivityOptions.makeBasic()
                // as passed through ActivityOptionsApi34.configure, and a CanceledException is
                // only logged.
                if (Build.VERSION.SDK_INT >= 34) {
                    try {
                        activity.send(ActivityOptionsApi34.configure(ActivityOptions.makeBasic()).toBundle())
                    } catch (e: PendingIntent.CanceledException) {
                        Log.e(
                            "TextClassification",
                            "error sending pendingIntent: $activity error: $e"
                        )
                    }
                } else {
                    // On older versions there is no catch here, so a CanceledException reaches the
                    // caller.
                    activity.send()
                }
                return Unit
            }

            10 -> {
                val node = b as y0_2
                val intRef: Ref.IntRef = c as Ref.IntRef
                // Calls node.d.d() before checking focus, so it runs whether or not the window is
                // focused.
                node.d.d()
                // Checks whether the node is attached before it reads the composition local.
                val windowFocused = node.isAttached &&
                        node.currentValueOf(
                            LocalWindowInfo
                        ).isWindowFocused
                val previous = intRef.element
                // Flips the sign of the shared counter on each call, so successive calls alternate
                // sign.
                intRef.element = previous * -1
                // Focused returns previous and unfocused returns twice previous. For example, a
                // counter of 1 gives 1 or 2 and leaves -1, so the next call gives -1 or -2.
                return (if (windowFocused) 1 else 2) * previous
            }

            11 -> {
                val selectionState = b as androidx.compose.foundation.text.input.internal.selection.r_2
                val inputNode = c as i1_2
                if (!selectionState.d) {
                    val focusNode: s0 = inputNode.y
                    if (focusNode.isAttached) {
                        focusNode.f.requestFocus()
                    }
                }
                return Unit
            }

            12 -> {
                val fieldState: w1 = b as w1
                val content: FieldContent = fieldState.a.b()
                val value: r0 = fieldState.d.value as r0
                val offsetMapping = n0_2()
                val sb: StringBuilder = StringBuilder()
                var changed: Boolean = false
                // Walks the text by code point so that surrogate pairs are copied whole.
                var i = 0
                while (i < content.text.length) {
                    val codePointAt: Int = Character.codePointAt(content, i)
                    // Line feeds become spaces, carriage returns become zero-width no-break spaces
                    val mapped: Int = when (codePointAt) {
                        10 -> {
                            32
                        }

                        13 -> {
                            65279
                        }

                        else -> {
                            codePointAt
                        }
                    }
                    val charCount: Int = Character.charCount(codePointAt)
                    // Records an offset mapping only for replaced characters, from the current
                    // output position across charCount source chars to mappedCharCount output
                    // chars. Both replaced characters and their replacements are one char long, so
                    // the total length never changes.
                    if (mapped != codePointAt) {
                        val mappedCharCount: Int = Character.charCount(mapped)
                        offsetMapping.k(sb.length, sb.length + charCount, mappedCharCount)
                        changed = true
                    }
                    // Every code point is appended, changed or not, so sb always mirrors the full
                    // input.
                    sb.appendCodePoint(mapped)
                    i += charCount
                }
                val transformedString: String = sb.toString()
                var s: CharSequence = content
                // Unchanged text keeps the original content object, which makes the identity check
                // below false.
                if (changed) {
                    s = transformedString
                }
                // True only when at least one line break was replaced. Otherwise the branch
                // returns null to signal that no transformation is needed.
                if (s !== content) {
                    // Maps the selection, and the composition when there is one, through the
                    // recorded offsets so both still point at the same characters in the rewritten
                    // text.
                    val transformedSelection: TextRange = t1_2.a(content.selection, offsetMapping, value)
                    val composition: TextRange? = content.composition
                    return u1_2(
                        FieldContent(
                            s,
                            transformedSelection,
                            if (composition == null) null else t1_2.a(
                                composition,
                                offsetMapping,
                                value
                            )
                        ), offsetMapping
                    )
                }
                return null
            }

            13 -> {
                // Cases 13 to 17 only forward b and c to static helpers and return whatever those
                // helpers return.
                return ComposerImpl.f(
                    b as ComposerImpl,
                    c as MovableContentStateReference
                )
            }

            14 -> {
                return NextFrameEndCallbackQueue.a(
                    b as NextFrameEndCallbackQueue,
                    c as callbacks.Function0<*>
                )
            }

            15 -> {
                return Recomposer.e(
                    b as MutableScatterSet<*>,
                    c as ControlledComposition
                )
            }

            16 -> {
                return RetainKt.a(
                    b as RetainedValueHolder,
                    c as RetainedValuesStore
                )
            }

            17 -> {
                return CompositionErrorContextImpl.a(
                    b as CompositionErrorContextImpl?,
                    c
                )
            }

            18 -> {
                val controller = b as CredentialProviderBeginSignInController
                // Hands a p_2 that wraps the controller and the request to the executor returned
                // by e(), so the work runs on that executor and not on the calling thread.
                controller.e().execute(
                    androidx.activity.p_2(
                        5,
                        controller,
                        c as androidx.credentials.k_2
                    ))
                return Unit
            }

            19 -> {
                val controller = b as CredentialProviderGetSignInIntentController
                // Same as the previous branch, but for the sign-in-intent controller and its
                // executor from f().
                controller.f().execute(
                    androidx.activity.p_2(
                        9,
                        controller,
                        c as androidx.credentials.k_2
                    ))
                return Unit
            }

            20 -> {
                return PreferenceDataStoreSingletonDelegate.a(
                    b as Context,
                    c as PreferenceDataStoreSingletonDelegate
                )
            }

            21 -> {
                // Returns a list holding exactly one key-value pair.
                return listOf(Pair((b as TypedKey), (c as kotlin.jvm.internal.d_2)))
            }

            22 -> {
                val decoder: b_2 = b as b_2
                val booleanRef: Ref.BooleanRef = c as Ref.BooleanRef
                // Both the image source and the buffered source opened from it are closed by use,
                // even if decoding throws.
                val imageSource: coil3.decode.ImageSource = TypefaceCompatBase.createImageSource(decoder.a, decoder.c)
                return imageSource.use {
                    // The fallback runs only when toDecoderSource returns null. It decodes from an
                    // in-memory copy of the whole stream.
                    val source: ImageDecoder.Source = ChatAction.toDecoderSource(imageSource, decoder.b, true)
                        ?: ImageDecoder.createSource(imageSource.source().use { bufferedSource: BufferedSource ->
                            bufferedSource.request(Long.MAX_VALUE)
                            // request(Long.MAX_VALUE) has already pulled the whole stream into the
                            // buffer, so the buffer size is the full image size. toInt() assumes
                            // that size fits in an Int.
                            val allocateDirect: ByteBuffer = ByteBuffer.allocateDirect(bufferedSource.buffer.size.toInt())
                            while (!bufferedSource.buffer.exhausted()) {
                                bufferedSource.buffer.read(allocateDirect)
                            }
                            // flip() moves the write position back to the start, so the decoder
                            // reads the bytes just copied in.
                            allocateDirect.flip()
                            allocateDirect
                        })

                    // Passes a t_2 built from the decoder and the shared BooleanRef as the header
                    // listener. ImageDecoder calls it before the pixels are decoded.
                    val decodeDrawable: Drawable = ImageDecoder.decodeDrawable(source, t_2(decoder, booleanRef, 1))
                    decodeDrawable
                }
            }

            23 -> {
                // A null item does nothing, and the callback is never called.
                val switchPlanetUiItem: SwitchPlanetUiItem? =
                    b as SwitchPlanetUiItem?
                if (switchPlanetUiItem != null) {
                    (c as Function1<Any?, Any?>).invoke(
                        switchPlanetUiItem.planetId
                    )
                }
                return Unit
            }

            24 -> {
                (b as CityFragment).getViewModel().sendIntent(
                    ConfirmFindCharacter(
                        (c as RegionCharacter).id
                    )
                )
                return Unit
            }

            25 -> {
                (b as Function1<Any?, Any?>?)?.invoke(c as String)
                return Unit
            }

            26 -> {
                (b as Function1<Any?, Any?>).invoke(
                    ClickOpenHelpH5((c as MembershipOnboardingState).memberCardHelpH5Url)
                )
                return Unit
            }

            27 -> {
                (b as Function1<Any?, Any?>).invoke(
                    ClickToCopyUidIntent((c as MineState).uid)
                )
                return Unit
            }

            28 -> {
                val carouselImage: CarouselImage = b as CarouselImage
                val callback: Function1<Any?, Any?>? = c as Function1<Any?, Any?>?
                val linkUrl: String? = carouselImage.linkUrl
                // The callback runs only when both the image link and the callback are present.
                if (linkUrl != null && callback != null) {
                    callback.invoke(linkUrl)
                }
                return Unit
            }

            else -> {
                (b as Function1<Any?, Any?>).invoke(
                    ClickItem(c as SettingItem)
                )
                return Unit
            }
        }
    }
}

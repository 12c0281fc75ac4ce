/*
 * Gathers many small callback implementations in one class, and kind changes only the arrangement
 * layout and its label. filter shortens a stack trace by collapsing long repeats, and p adds
 * window insets to a view's padding. h returns default crash-reporting settings that expire an
 * hour after the call. The other overrides return fixed values, do nothing, or throw. Apart from
 * kind, the class keeps no fields, so results depend on the arguments, on the k0_2 object that p
 * changes, and on the clock.
 */
package app.helper

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import androidx.compose.foundation.layout.j_2
import androidx.compose.foundation.layout.m_2
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.core.view.WindowInsetsCompat
import androidx.media3.container.n_2
import animation.KeyframeSource
import com.google.android.gms.common.api.internal.w_2
import com.google.android.material.internal.j0_2
import com.google.android.material.internal.k0_2
import com.calnonia.yuliyuli.StringResources
import com.calnonia.yuliyuli.push.model.PushType
import com.calnonia.yuliyuli.ui.chat.ChatMessage2
import com.calnonia.yuliyuli.ui.chat.MessageType
import com.calnonia.yuliyuli.ui.profile.birthday.ProfileBirthdayActivity
import com.calnonia.yuliyuli.ui.stardream.detail.StarDreamDetailActivity
import com.calnonia.yuliyuli.ui.widgets.dialog.ConfirmDialog
import com.calnonia.yuliyuli.ui.widgets.dialog.LoadingDialog
import events.EventCallback
import frames.AnimationKeyframe
import kotlin.coroutines.f_2
import menu.MenuCallback
import navigation.ChatNavigation
import org.json.JSONObject
import stacktrace.StackTraceFilter
import org.slf4j.helpers.i as slf4jHelpers

// Out of the build: library code that R8 had merged into AppUtils (crashlytics stack-trace trimming and
// default settings, lottie keyframes stub, compose Arrangement.Start/AbsoluteRight, material insets padding,
// menu and profileinstaller no-ops). The libraries carry their own; AppUtils keeps the app's helpers.

class AppUtilsLibraryCopies(
    @JvmField val kind: Int
) : StackTraceFilter,
    MenuCallback,
    j_2,
    KeyframeSource,
    androidx.profileinstaller.c_2,
    w_2,
    com.google.firebase.crashlytics.internal.settings.d_2,
    j0_2,
    f_2,
    EventCallback {

/* StackTraceFilter 覆写（stacktrace.StackTraceFilter.filter） */
    override fun filter(elements: Array<StackTraceElement?>): Array<StackTraceElement?> {
        // A repeated block is copied at most 9 times after its first pass, so about 10 occurrences
        // survive and later repeats are dropped. Example: [A,B] repeated 15 times and then C is 31
        // elements, which becomes 10×[A,B] plus C, 21 elements.
        val RECURSION_COLLAPSE_THRESHOLD = 10
        // The output buffer is sized to the input because collapsing can only shorten it.
        val shortenedStackTraceElements = arrayOfNulls<StackTraceElement>(elements.size)
        // Output length so far, which is also the next free slot in the output buffer.
        var shortenedStackTraceIndex = 0
        // Passes of the current repeating block, with its first pass counted as 1.
        var recursionCount = 1
        // Read cursor into elements. It jumps a whole block at once when a repeat is collapsed.
        var indexToResume = 0
        // Holds the last index at which each element was seen. Null elements also work as keys,
        // since HashMap accepts a null key.
        val lastOccurrenceMap = HashMap<StackTraceElement?, Int?>()
        // Example: [A,B,A,B,C] keeps all five elements. A at index 2 starts a copy of the block at
        // 0, which is appended once, and then C is kept. Since nothing was dropped, the input
        // array itself comes back, and an empty input likewise returns itself.
        while (indexToResume < elements.size) {
            val stackTraceElement: StackTraceElement? = elements[indexToResume]
            // Null means this is the element's first sighting, so it is kept as is.
            val previousOccurrence = lastOccurrenceMap[stackTraceElement]
            if (previousOccurrence != null) {
                // The distance back to the previous occurrence is the length of the candidate
                // repeating block. The bound check below keeps the comparison loop inside the
                // array.
                val recurrenceLength = indexToResume - previousOccurrence

                // There could be trailing elements
                if ((indexToResume + recurrenceLength) <= elements.size) {
                    var isEligibleForCollapse = true

                    // The recursion can be collapsed only if the next recurrenceLength
                    // elements repeat the ones that followed the previous occurrence
                    for (i in 0..<recurrenceLength) {
                        // Kotlin's != uses equals, so two distinct StackTraceElement objects with
                        // the same class, method, file and line count as a match.
                        if (elements[previousOccurrence + i] != elements[indexToResume + i]) {
                            isEligibleForCollapse = false
                            break
                        }
                    }
                    if (isEligibleForCollapse) {
                        // This is always equal to recurrenceLength, because the map entry was read
                        // at the top of this iteration.
                        val elementsToReappend = indexToResume - lastOccurrenceMap[stackTraceElement]!!
                        // Below the threshold the block is copied. At or above it, the index still
                        // advances past the block, which drops it from the output.
                        if (recursionCount < RECURSION_COLLAPSE_THRESHOLD) {
                            // Copied blocks go after what is already written, so the output keeps
                            // the input order.
                            System.arraycopy(
                                elements, indexToResume,
                                shortenedStackTraceElements, shortenedStackTraceIndex, elementsToReappend
                            )
                            shortenedStackTraceIndex += elementsToReappend
                            recursionCount++
                        }
                        // Moving the anchor to this repeat makes the next repeat compare against
                        // it, not against the first occurrence.
                        lastOccurrenceMap[stackTraceElement] = indexToResume
                        indexToResume += elementsToReappend
                        continue
                    }
                }
            }
            // Any element that does not start a repeating block is kept, and the run counter
            // resets to 1.
            shortenedStackTraceElements[shortenedStackTraceIndex] = elements[indexToResume]
            shortenedStackTraceIndex++
            recursionCount = 1
            lastOccurrenceMap[stackTraceElement] = indexToResume
            indexToResume++
        }
        // Copies only the filled prefix and leaves out the unused null slots at the end of the
        // buffer.
        val trimmedStackTraceElements = arrayOfNulls<StackTraceElement>(shortenedStackTraceIndex)
        System.arraycopy(
            shortenedStackTraceElements, 0, trimmedStackTraceElements, 0,
            shortenedStackTraceIndex
        )
        // When nothing was dropped, the caller gets the same input array back, not a copy.
        return if (trimmedStackTraceElements.size < elements.size) trimmedStackTraceElements else elements
    }

/* KeyframeSource 覆写（空实现） */
    override fun isEmpty(): Boolean {
        // This always reports empty.
        return true
    }

    override fun currentKeyframe(): AnimationKeyframe {
        throw IllegalStateException("not implemented")
    }

    /**
     * Ignores both arguments and changes nothing.
     */
    override fun f(i: Int, obj: Any?) {}

    override fun onMenuClosed(menuBuilder: MenuBuilder, z: Boolean) {}

    override fun onMenuOpened(menuBuilder: MenuBuilder?): Boolean {
        return false
    }

    override fun e() {}

    /* j_2 覆写（androidx.compose.foundation.layout.j_2.l / toString） */
    override fun l(
        density: Density,
        totalSize: Int,
        sizes: IntArray,
        layoutDirection: LayoutDirection,
        outPositions: IntArray
    ) {
        // Kind 3 uses the same call with false for both layout directions, so it does not mirror
        // in RTL. Every other kind uses one call for LTR and the totalSize form with true for RTL.
        when (kind) {
            3 -> m_2.c(totalSize, sizes, outPositions, false)
            else -> if (layoutDirection == LayoutDirection.Ltr) {
                m_2.b(sizes, outPositions, false)
            } else {
                m_2.c(totalSize, sizes, outPositions, true)
            }
        }
    }

    /**
     * Only kinds 3 and 4 have a label. Any other kind falls back to the default object string.
     */
    override fun toString(): String = when (kind) {
        3 -> "AbsoluteArrangement#Right"
        4 -> "Arrangement#Start"
        else -> super.toString()
    }

    /* KeyframeSource 覆写（默认值） */
    override fun endProgress(): Float = 1.0f
    override fun startDelayProgress(): Float = 0.0f
    /**
     * Reports no change for every progress value, which agrees with isEmpty always being true.
     */
    override fun isValueChanged(progress: Float): Boolean = false
    override fun isCached(progress: Float): Boolean {
        throw IllegalStateException("not implemented")
    }

    /* settings.d_2 覆写：忽略 JSON，返回默认设置 */
    override fun h(
        navigation: ChatNavigation,
        json: JSONObject
    ): com.google.firebase.crashlytics.internal.settings.b_2 {
        // The JSON is never read. Each call returns new default settings whose expiry is one hour
        // after this call.
        return createCrashlyticsSettings(navigation)
    }

    /* j0_2 覆写：按系统 inset 增加内边距（RTL 时左右互换） */
    override fun p(
        view: View,
        windowInsetsCompat: WindowInsetsCompat,
        initialPadding: k0_2
    ): WindowInsetsCompat {
        // Checks the view's resolved layout direction, so a view that inherits RTL from its parent
        // counts as RTL.
        fun isRtl(view: View): Boolean {
            return view.layoutDirection == View.LAYOUT_DIRECTION_RTL
        }

        var insets = windowInsetsCompat
        val paddingBottom = initialPadding.d
        val systemInsets = insets.a()
        // The sum is written back into initialPadding. Top (b) is never changed here.
        initialPadding.d = paddingBottom + systemInsets

        val rtl = isRtl(view)
        val paddingStart = initialPadding.a
        val systemInsetsInitialPadding = insets.b()
        val currentInitialPaddingStart = insets.c()
        // In RTL, insets.b() and insets.c() swap roles, so each side gets the other's value.
        val initialPaddingStart = if (rtl) currentInitialPaddingStart else systemInsetsInitialPadding
        initialPadding.a = paddingStart + initialPaddingStart
        val paddingEnd = initialPadding.c
        val initialPaddingEnd = if (rtl) systemInsetsInitialPadding else currentInitialPaddingStart
        // The end side grows by whichever of the two insets the start side did not take.
        initialPadding.c = paddingEnd + initialPaddingEnd

        // These are relative paddings: a is start, b is top, c is end, d is bottom.
        view.setPaddingRelative(
            initialPadding.a,
            initialPadding.b,
            initialPadding.c,
            initialPadding.d
        )
        // The insets are returned exactly as received.
        return insets
    }

    companion object {
        /**
         * 创建 FirebaseCrashlytics 默认设置（Default FirebaseCrashlytics settings）
         *
         * @param navigation 未使用（Unused）
         * @return b_2，一小时后过期（Settings expiring in one hour）
         */
        @JvmStatic
        fun createCrashlyticsSettings(navigation: ChatNavigation): com.google.firebase.crashlytics.internal.settings.b_2 {
            // The expiry is 3,600,000 ms, which is 60 minutes after the current time. navigation
            // is not read.
            val limits = n_2(8, false)
            val flags = com.google.firebase.crashlytics.internal.settings.a_2(true, false, false)
            // Example: a call at 1,000,000 ms stores 4,600,000 as the expiry.
            val currentTimeMillis = System.currentTimeMillis()
            // Everything except the expiry is a fixed literal, so two calls differ only in when
            // they expire.
            return com.google.firebase.crashlytics.internal.settings.b_2(
                currentTimeMillis + 3600000L,
                limits,
                flags,
                10.0,
                1.2,
                60
            )
        }
    }
}

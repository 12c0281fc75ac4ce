/*
 * Builds lazy-list content or registers a lifecycle observer from one class whose behaviour is
 * picked by kind. The eleven untyped slots hold the captured values, and only the casts in the
 * chosen invoke branch give them types. The typed constructor always sets kind 1. The generic
 * constructor accepts any kind, so its caller must pass values whose types match that kind's
 * casts, or invoke throws ClassCastException. For kinds 0 and 1, the argument passed to invoke
 * must be a LazyListScope; the last branch never reads it.
 */
package androidx.compose.material3

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.calnonia.yuliyuli.ui.session.SessionErrorItem
import com.calnonia.yuliyuli.ui.session.SessionItemContent
import com.calnonia.yuliyuli.ui.session.SessionKeySelector
import com.calnonia.yuliyuli.ui.session.SessionListComposables
import com.calnonia.yuliyuli.ui.session.SessionListLambda
import com.calnonia.yuliyuli.ui.session.SessionListState
import observers.LifecycleStateObserver
import observers.ObserverOptions
import ranges.ClosedIntInterval
import ranges.IntInterval
import java.util.ArrayDeque

/**
 * Merged lambda: kind 0 adds one lazy item per month of a range, kind 1 fills the session list,
 * any other kind registers a lifecycle observer inside a DisposableEffect.
 */
class d7_2 : Function1<Any?, Any?> {
    /**
     * Values 0 and 1 have their own bodies, and every other value falls into the
     * lifecycle-observer branch.
     */
    val kind: Int
    /**
     * Slots first through eleventh carry no fixed meaning, and each branch of invoke reads them
     * back with its own set of casts.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val fifth: Any?
    val sixth: Any?
    val seventh: Any?
    val eighth: Any?
    val ninth: Any?
    val tenth: Any?
    val eleventh: Any?

    constructor(
        owner: SessionListState,
        callback: Function1<Any?, Any?>,
        context: Context,
        text1: String,
        text2: String,
        text3: String,
        text4: String,
        text5: String,
        text6: String,
        text7: String,
        state: MutableState<*>
    ) {
        // The slots are not filled in argument order: callback goes into sixth, context into
        // second and text4 to text7 into seventh to tenth, exactly as branch 1 casts them back.
        kind = 1
        first = owner
        sixth = callback
        second = context
        third = text1
        fourth = text2
        fifth = text3
        seventh = text4
        eighth = text5
        ninth = text6
        tenth = text7
        eleventh = state
    }

    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        sixth: Any?,
        seventh: Any?,
        eighth: Any?,
        ninth: Any?,
        tenth: Any?,
        eleventh: Any?,
        kind: Int
    ) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
        this.seventh = seventh
        this.eighth = eighth
        this.ninth = ninth
        this.tenth = tenth
        this.eleventh = eleventh
    }

    /**
     * Kinds 0 and 1 return Unit, while the last branch returns whatever the c_2 call evaluates to.
     */
    override operator fun invoke(p: Any): Any? = when (kind) {
        0 -> {
            val range: IntInterval = first as ClosedIntInterval
            val model = second as androidx.compose.material3.internal.k0_2
            val month = third as androidx.compose.material3.internal.n0_2
            // Both bounds are nullable Longs and are passed on unchanged, so a null stays null all
            // the way into f7_2.
            val startValue = fourth as Long?
            val endValue = fifth as Long?
            val callback = sixth as Function1<Any?, Any?>
            val date = seventh as androidx.compose.material3.internal.j0_2
            val formatter = eighth as m4_2
            val selectable = ninth as hh_2
            val colors = tenth as g4_2
            val items = eleventh as List<*>
            val lazyScope = p as androidx.compose.foundation.lazy.LazyListScope
            // One item for every month of every year in the range
            val totalCount = (range.upper - range.lower + 1) * 12
            // The range itself is not handed to f7_2; it only decides the item count, and every
            // other captured value goes to the single lambda that renders each index.
            androidx.compose.foundation.lazy.LazyListScope.a(
                lazyScope,
                totalCount,
                composableLambdaInstance(
                    682334170,
                    true,
                    f7_2(model, month, startValue, endValue, callback, date, formatter, selectable, colors, items)
                )
            )
            Unit
        }
        1 -> {
            val owner = first as SessionListState
            val callback = sixth as Function1<Any?, Any?>
            val context = second as Context
            val text1 = third as String
            val text2 = fourth as String
            val text3 = fifth as String
            val text4 = seventh as String
            val text5 = eighth as String
            val text6 = ninth as String
            val text7 = tenth as String
            val state = eleventh as MutableState<*>
            val lazyScope = p as androidx.compose.foundation.lazy.LazyListScope

            // The three guarded items below are mutually exclusive, so an empty session list shows
            // exactly one of the loading, error or empty rows, and a non-empty list shows none of
            // them.
            val isLoading = owner.isLoading
            val hasError = owner.hasError
            val sessions = owner.messageList
            if (isLoading && sessions.isEmpty()) {
                lazyScope.item(key = null, content = SessionListComposables.loading)
            }
            if (!isLoading && hasError && sessions.isEmpty()) {
                // Only the error row receives callback, which it gets through SessionErrorItem.
                lazyScope.item(key = null, content = composableLambdaInstance(-1329626705, true, SessionErrorItem(callback)))
            }
            if (!isLoading && !hasError && sessions.isEmpty()) {
                lazyScope.item(key = null, content = SessionListComposables.empty)
            }

            // Each row's key comes from SessionKeySelector applied to the session at that index,
            // and these keys must be unique within the list because lazy lists reject duplicate
            // keys.
            val keySelector = SessionKeySelector()
            val count = sessions.size
            val key = { index: Int -> (keySelector as (Any?) -> Any).invoke((sessions as List<*>)[index]) }
            val contentType = SessionListLambda(sessions, 1)
            // The row content captures the whole sessions list plus callback, context, all seven
            // texts and state, so every row shares these values.
            val content = composableLambdaInstance(
                2039820996,
                true,
                SessionItemContent(sessions, callback, context, text1, text2, text3, text4, text5, text6, text7, state)
            )
            (lazyScope as androidx.compose.foundation.lazy.LazyListScope).items(count, key, contentType, content)
            // This check runs independently of the flags above, so the loading-more row follows
            // the session rows whenever isLoadingMore is true, even while isLoading is set.
            if (owner.isLoadingMore) {
                lazyScope.item(key = null, content = SessionListComposables.loadingMore)
            }
            Unit
        }
        else -> {
            // In this branch the invoke argument p is never read, and all inputs come from the
            // slots.
            val lifecycleOwner = first as androidx.lifecycle.LifecycleOwner
            val map = second as SnapshotStateMap<*, *>
            val state = third as MutableState<*>
            val options = fourth as ObserverOptions
            val map1 = fifth as SnapshotStateMap<*, *>
            val deque = sixth as ArrayDeque<*>
            val set = seventh as Set<*>
            val map2 = eighth as Map<*, *>
            val map3 = ninth as Map<*, *>
            val map4 = tenth as Map<*, *>
            val state1 = eleventh as MutableState<*>
            // Every captured collection and state except lifecycleOwner goes into the observer.
            val observer = LifecycleStateObserver(map, state, options, map1, deque, set, map2, map3, map4, state1)
            lifecycleOwner.lifecycle.a(observer)
            // The same observer instance that was just handed to the lifecycle is passed here
            // together with state1.
            androidx.compose.animation.c_2(lifecycleOwner, observer, state1, 2)
        }
    }
}

/*
 * Gathers stateless static helpers that Compose UI code calls in place of repeating common steps.
 * Node helpers write values into the current layout node through Updater, close groups on a
 * Composer, and hand back the modifier setter for the caller to apply. Hash helpers all use the
 * pattern (hash of value + acc) * prime, so a caller chains them and threads the accumulator from
 * one call to the next. String helpers append to a StringBuilder that the caller passes in or that
 * the helper creates, so the caller owns the buffer between calls.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package XMC.Base.Interface

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.ValueElementSequence
import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.Intrinsics

/** Small shared snippets reused by the Compose UI code. */
abstract class ComposeHelpers {
    companion object {
        /**
         * Pops the most recent canvas save before the draw size is set back, so it needs a
         * matching earlier save on the same canvas.
         */
        @JvmStatic
        fun restoreAndResize(context: DrawContext, size: Size) {
            context.canvas.restore()
            context.size = size
        }

        /**
         * The two composers may be the same object; Updater.set applies each setter only when the
         * node is new or the value differs from the one remembered.
         */
        @JvmStatic
        fun setMeasurePolicyAndLocals(
            companion: ComposeUiNode.Companion,
            composer: Composer,
            policy: MeasurePolicy,
            localsComposer: Composer,
            locals: CompositionLocalMap,
        ) {
            Updater<ComposeUiNode>(composer).set(policy, companion.SetMeasurePolicy)
            Updater<ComposeUiNode>(localsComposer).set(locals, companion.SetResolvedCompositionLocals)
        }

        /** Closes the current replace group and node; returns whether tracing is active. */
        @JvmStatic
        fun endNodeGroup(composer: Composer): Boolean {
            // The replace group was opened inside the node, so it has to close first; swapping
            // these two calls would leave the composer's groups unbalanced.
            composer.endReplaceGroup()
            composer.endNode()
            return isTraceInProgress()
        }

        /**
         * Dp is a value class, so its hash comes from the wrapped Float; Int overflow wraps
         * silently, as in every accumulator here.
         */
        @JvmStatic
        fun dpHashAccumulate(value: Float, acc: Int, prime: Int): Int = (Dp(value).hashCode() + acc) * prime

        /**
         * Worked example: value 2, scale 3, base 1, factor 0.5 gives (6 + 1) * 0.5 = 3.5.
         */
        @JvmStatic
        fun combine(value: Float, scale: Float, base: Float, factor: Float): Float = (value * scale + base) * factor

        /**
         * Float.hashCode uses the bit pattern, so 0f and -0f give different results.
         */
        @JvmStatic
        fun hashAccumulate(value: Float, acc: Int, prime: Int): Int = (value.hashCode() + acc) * prime

        /**
         * An Int hashes to itself, so hashStep(5, 2, 31) = (5 + 2) * 31 = 217.
         */
        @JvmStatic
        fun hashStep(value: Int, acc: Int, prime: Int): Int = (value.hashCode() + acc) * prime

        /**
         * toULong keeps the 64 bits unchanged, so the Long must already hold a packed Color value.
         */
        @JvmStatic
        fun colorHashAccumulate(acc: Int, prime: Int, color: Long): Int =
            (Color(color.toULong()).hashCode() + acc) * prime

        @JvmStatic
        fun combineStringHash(acc: Int, prime: Int, text: String): Int = (text.hashCode() + acc) * prime

        /**
         * On the JVM true hashes to 1231 and false to 1237, so flag true with acc 0 and prime 31
         * gives 38161.
         */
        @JvmStatic
        fun booleanHashAccumulate(acc: Int, prime: Int, flag: Boolean): Int = (flag.hashCode() + acc) * prime

        /**
         * Each call makes a new source and overwrites the composer's current remembered slot, so
         * it belongs only where that slot was found empty; otherwise ongoing interactions are
         * lost.
         */
        @JvmStatic
        fun createInteractionSource(composer: Composer): MutableInteractionSource {
            val created = MutableInteractionSource()
            composer.updateRememberedValue(created)
            return created
        }

        /**
         * The value is stored as a Dp under the given name; returning info.properties lets the
         * caller chain the next property onto that sequence.
         */
        @JvmStatic
        fun setDpProperty(value: Float, values: ValueElementSequence, name: String, info: InspectorInfo): ValueElementSequence {
            values.set(name, Dp(value))
            return info.properties
        }

        @JvmStatic
        fun setBooleanProperty(value: Boolean, values: ValueElementSequence, name: String, info: InspectorInfo): ValueElementSequence {
            values.set(name, value)
            return info.properties
        }

        /**
         * init writes the key hash only when the node is being inserted, while reconcile runs the
         * assertion on each pass; the caller must then invoke the returned setter with its
         * modifier.
         */
        @JvmStatic
        fun initKeyHashAndModifier(
            companion: ComposeUiNode.Companion,
            composer: Composer,
            compositeKeyHash: Int,
            reconcileComposer: Composer,
        ): ComposeUiNode.(Modifier) -> Unit {
            Updater<ComposeUiNode>(composer).init(compositeKeyHash, companion.SetCompositeKeyHash)
            Updater<ComposeUiNode>(reconcileComposer).reconcile(companion.ApplyOnDeactivatedNodeAssertion)
            return companion.SetModifier
        }

        /** Fails with a null pointer error for a null element, otherwise yields a cast failure to throw. */
        @JvmStatic
        fun classCastAt(index: Int, list: ArrayList<*>): ClassCastException {
            // An index out of range fails here first; the ClassCastException is only returned, so
            // the caller must throw it.
            list[index]!!.javaClass
            return ClassCastException()
        }

        /** Fails with a null pointer error for null, otherwise yields a cast failure to throw. */
        @JvmStatic
        fun castError(value: Any?): ClassCastException {
            value!!.javaClass
            return ClassCastException()
        }

        @JvmStatic
        fun appendCharChecked(c: Char, expression: String, builder: StringBuilder): String {
            builder.append(c)
            val result = builder.toString()
            Intrinsics.checkNotNullExpressionValue(result, expression)
            return result
        }

        /**
         * The float is appended in Kotlin's text form, so 1.5f followed by ')' adds "1.5)".
         */
        @JvmStatic
        fun appendFloatAndChar(builder: StringBuilder, value: Float, c: Char): String {
            builder.append(value)
            builder.append(c)
            return builder.toString()
        }

        @JvmStatic
        fun finish(builder: StringBuilder, value: Int, c: Char): String {
            builder.append(value)
            builder.append(c)
            return builder.toString()
        }

        @JvmStatic
        fun appendThree(builder: StringBuilder, first: String, second: String, third: String): String {
            // The whole builder content is returned, not just the three appended strings.
            builder.append(first)
            builder.append(second)
            builder.append(third)
            return builder.toString()
        }

        @JvmStatic
        fun appendBooleanString(builder: StringBuilder, value: Boolean, suffix: String): String {
            builder.append(value)
            builder.append(suffix)
            return builder.toString()
        }

        /**
         * Note the order: buildIndexedString(3, "[", 7, ", ", "]") builds "[3, 7]"; a builder is
         * returned so the caller can keep appending.
         */
        @JvmStatic
        fun buildIndexedString(first: Int, prefix: String, second: Int, middle: String, suffix: String): StringBuilder =
            StringBuilder(prefix).append(first).append(middle).append(second).append(suffix)

        /**
         * buildStringWithInt(4, "n=", ";") holds "n=4;".
         */
        @JvmStatic
        fun buildStringWithInt(value: Int, prefix: String, suffix: String): StringBuilder =
            StringBuilder(prefix).append(value).append(suffix)

        @JvmStatic
        fun checkedBuilder(
            first: CharSequence?,
            firstName: String,
            callback: Function1<Any?, Any?>?,
            callbackName: String,
            start: CharSequence?,
        ): StringBuilder {
            // Both checks throw before anything is built, naming the parameter from firstName or
            // callbackName; a null start is appended as the text "null".
            Intrinsics.checkNotNullParameter(first, firstName)
            Intrinsics.checkNotNullParameter(callback, callbackName)
            return StringBuilder().append(start)
        }

        @JvmStatic
        fun checkedBuilder(
            first: CharSequence?,
            firstName: String,
            function: Function2<*, *, *>?,
            functionName: String,
            start: CharSequence?,
        ): StringBuilder {
            // Same as the Function1 overload, except that the second checked value is a
            // two-argument function.
            Intrinsics.checkNotNullParameter(first, firstName)
            Intrinsics.checkNotNullParameter(function, functionName)
            return StringBuilder().append(start)
        }

        @JvmStatic
        fun checkedBuilder(
            first: CharSequence?,
            firstName: String,
            second: CharSequence?,
            secondName: String,
            start: CharSequence?,
        ): StringBuilder {
            // Same pattern as the function overloads, but both checked values are character
            // sequences.
            Intrinsics.checkNotNullParameter(first, firstName)
            Intrinsics.checkNotNullParameter(second, secondName)
            return StringBuilder().append(start)
        }

        @JvmStatic
        fun newBuilderWith(text: String): StringBuilder = StringBuilder().append(text)

        @JvmStatic
        fun buildThreeStrings(first: String, second: String, third: String): StringBuilder =
            StringBuilder(first).append(second).append(third)

        @JvmStatic
        fun appendDp(value: Float, builder: StringBuilder, suffix: String) {
            // Dp's text form adds a unit, so Dp(4f) writes "4.0.dp" before the suffix; the
            // caller's builder is changed in place.
            builder.append(Dp(value).toString())
            builder.append(suffix)
        }

        @JvmStatic
        fun invokeWithSum(first: Int, second: Int, callback: Function1<Any?, Any?>) {
            // The Int sum can wrap on overflow; it is boxed for the callback, and the callback's
            // result is dropped.
            callback.invoke(first + second)
        }
    }
}

/*
 * Adapts a property reference to a ColorProducer, so each invoke reads the property again and
 * casts the result to Color. Equality and hashing both go through the wrapped reference.
 */
package androidx.compose.material3

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorProducer
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.PropertyReference0Impl

/** Color producer that reads its color from a property reference. */
class dh_2(
    val function: PropertyReference0Impl,
    val kind: Int
) : ColorProducer, FunctionAdapter {
    override operator fun invoke(): Color = function.get() as Color
    override fun getFunctionDelegate(): Function<*> = function
    override fun equals(other: Any?): Boolean {
        // Any ColorProducer that is also a FunctionAdapter counts as equal when its delegate
        // equals this reference, and hashCode uses the same reference so that equal producers hash
        // alike.
        return if (other is ColorProducer && other is FunctionAdapter) {
            function == other.getFunctionDelegate()
        } else false
    }
    override fun hashCode(): Int = function.hashCode()
}

/*
 * Emits one layout node that uses a top-start, non-propagating box measure policy and then runs
 * content inside it. When the changed bits show nothing to redo, the group is skipped whole.
 * Otherwise the node is created on first insertion or reused, then the policy and composition
 * locals are set. The compound key hash is stored only when it is new or has changed, the
 * materialized modifier is applied, and content is invoked last.
 */
package androidx.compose.material3

import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import callbacks.Function2

/** Scaffold slot content: emits a top-start box node and invokes [content] inside it. */
class df_2(
    val content: Function2
) : Function2 {
    /**
     * This bridges the untyped Function2 call to the typed overload below; the second argument
     * must be a Number holding the changed bitmask.
     */
    override fun invoke(o1: Any?, o2: Any?): Any? {
        invoke(o1 as Composer, (o2 as Number).toInt())
        return Unit
    }

    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    fun invoke(composer: Composer, changed: Int) {
        // The low two bits of changed equal to 2 mean the inputs are unchanged, which lets the
        // composer skip to the end of the group.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    605_195_056, changed, -1,
                    "androidx.compose.material3.ScaffoldLayout.<anonymous>.<anonymous> (Scaffold.kt:158)"
                )
            }
            val companion: Modifier = Modifier
            val policy = androidx.compose.foundation.layout.v_2.c(Alignment.TopStart, false)
            val currentCompositeKeyHash = composer.compoundKeyHash
            val currentCompositionLocalMap = composer.currentCompositionLocalMap
            val modifier = composer.materializeModifier(companion)
            val companion1 = ComposeUiNode.Companion
            val constructor = companion1.Constructor
            // With no applier, invalidApplier throws before any node is touched.
            if (composer.applier == null) {
                @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
                androidx.compose.runtime.invalidApplier()
            }
            // The reusable node group must be opened before choosing between creating a new node
            // while inserting and reusing the existing one.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            // The node updater works on the same composer
            val composer1 = composer
            val setter = androidx.compose.foundation.r1_2.g(
                companion1, composer1, policy, composer1, currentCompositionLocalMap
            )
            // Writing the hash only on insertion or on a change avoids redundant node updates
            // during recomposition.
            if (composer1.inserting || composer1.rememberedValue() != currentCompositeKeyHash) {
                androidx.compose.foundation.r1_2.x(setter, currentCompositeKeyHash, composer1, currentCompositeKeyHash)
            }
            val integer = androidx.compose.foundation.r1_2.h(companion1, composer1, modifier, 0)
            if (androidx.compose.foundation.r1_2.A(content, composer, integer)) {
                traceEventEnd()
            }
            return
        }
        composer.skipToGroupEnd()
    }
}

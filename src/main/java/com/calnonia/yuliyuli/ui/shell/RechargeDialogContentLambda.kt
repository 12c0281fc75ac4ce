/*
 * Draws the recharge dialog's content: a full-screen node dimmed with 60% black, with
 * bottom-center alignment handed to its measure policy. Inside it sits a zj.Surface_T9BRK9s call
 * given a horizontally padded, full-width, 365 dp tall modifier, and its inner content is
 * ShellRechargeDialogLambda, built from the same two constructor values. It drives the Compose
 * runtime by hand, so the node calls must stay paired and in order: start a reusable node, create
 * or reuse it, set its measure policy, locals, key hash and modifier, emit the children, then end
 * the node.
 */
package com.calnonia.yuliyuli.ui.shell

import XMC.Base.Interface.Outlines
import androidx.compose.foundation.layout.o
import androidx.compose.material3.zj
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.currentCompositeKeyHashCode
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.background

internal class RechargeDialogContentLambda(
    private val shellState: Function1<Any?, Any?>,
    private val viewModelCallbacks: ShellState,
) : Function2<Composer, Int, Unit> {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override operator fun invoke(composer: Composer, changed: Int) {
        // A value of 2 in the low two bits of changed means no argument changed, so the whole
        // group is skipped while the composer is skipping. This returns before tracing starts, so
        // no end event is left unmatched.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -1256211066,
                changed,
                -1,
                "com.calnonia.yuliyuli.ui.shell.ShellRechargeDialogContent.<anonymous> (ShellRechargeDialogContent.kt:72)",
            )
        }

        val modifier: Modifier = Modifier
        val backgroundModifier: Modifier = (modifier.then(Modifier.fillMaxSize())).background(Color.Black.copy(alpha = 0.6f))
        val boxAlignment: Alignment = Alignment.BottomCenter
        val measurePolicy = androidx.compose.foundation.layout.v_2.c(boxAlignment, false)
        val hashCode = currentCompositeKeyHashCode.hashCode()
        val localMap = composer.currentCompositionLocalMap
        val modifierComposable = composer.materializeModifier(backgroundModifier)
        val companion = ComposeUiNode.Companion
        val factory = companion.Constructor
        // With no applier there is nothing to emit the node into, so invalidApplier is called
        // before any node work.
        if (composer.applier == null) {
            invalidApplier()
        }

        composer.startReusableNode()
        // A fresh node is built only while new composition is being inserted; on recomposition the
        // existing node is reused and updated.
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }

        val updater = Updater<ComposeUiNode>(composer)
        Outlines.setMeasurePolicyAndLocals(companion, composer, measurePolicy, composer, localMap)
        updater.set(modifierComposable, Outlines.setCompositeKeyHash(companion, composer, hashCode, composer))
        zj.Surface_T9BRK9s(
            ((o.E(
                        modifier.padding(horizontal = 28.dp),
                        0.dp,
                        0.dp,
                        0.dp,
                        18.dp,
                        7,
                    )).fillMaxWidth(1.0f)).height(365.dp),
            c0.i.a(12.dp),
            unselectedFillColor,
            Color(0),
            0.dp,
            0.dp,
            null,
            rememberComposableLambda(-853737369, true, ShellRechargeDialogLambda(shellState, viewModelCallbacks), composer, 54),
            composer,
            12583302,
            120,
        )
        // Closes the node opened by startReusableNode; dropping or moving this call would
        // unbalance the composition's node groups.
        composer.endNode()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}

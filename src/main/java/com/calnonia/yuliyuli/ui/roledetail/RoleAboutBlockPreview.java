/*
 * Emits one Compose layout node and composes showRoleVoicePreviewBubbleContent inside it, with no
 * captured state, so the single shared INSTANCE serves every call. The Object-typed invoke unboxes
 * the composer and changed flags and calls the typed invoke. The typed invoke either skips, or
 * builds the modifier chain from RoleDetailCardCommon.backgroundColor and two Dp values, sets up
 * the node between startReusableNode and endNode, and passes the bubble a remembered no-op click
 * callback.
 */
package com.calnonia.yuliyuli.ui.roledetail;

import androidx.compose.foundation.layout.w2_2;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.unit.Dp;

public final class RoleAboutBlockPreview implements kotlin.jvm.functions.Function2 {
   public static final RoleAboutBlockPreview INSTANCE = new RoleAboutBlockPreview();

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      // changedArg is unboxed through Number, so any boxed numeric type is accepted; the bridge
      // always returns Unit whatever the typed invoke does.
      invoke((Composer)composerArg, ((Number)changedArg).intValue());
      return kotlin.Unit.INSTANCE;
   }

   @Composable
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   public final void invoke(Composer $composer, int $changed) {
      if ((($changed & 3) != 2 || !$composer.getSkipping())) {
         // traceEventStart here and traceEventEnd after endNode run only while a trace is in
         // progress, so the two calls stay paired.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-171842841, $changed, -1, "com.calnonia.yuliyuli.ui.roledetail.ComposableSingletons$RoleAboutFragmentKt.lambda-3.<anonymous> (RoleAboutFragment.kt:1243)");
         }

         Modifier sizedModifier = w2_2.s(Modifier.Companion, Dp.constructor_impl((float)343));
         Modifier paddedModifier = androidx.compose.foundation.layout.o.A(androidx.compose.foundation.j_2.e(RoleDetailCardCommon.backgroundColor, sizedModifier), Dp.constructor_impl((float)16));
         MeasurePolicy measurePolicy = androidx.compose.foundation.layout.v_2.c(Alignment.Companion.getTopStart(), false);
         // The composer's long composite key hash is folded to an int with Long.hashCode before it
         // is stored on the node.
         int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
         CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
         Modifier materializedModifier = ComposedModifierKt.materializeModifier($composer, paddedModifier);
         ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
         kotlin.jvm.functions.Function0 constructor = nodeCompanion.getConstructor();
         // invalidApplier is called when the composer has no applier, before any node is started.
         if ($composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
         }

         $composer.startReusableNode();
         // On first composition the node is built with the ComposeUiNode constructor; on
         // recomposition the existing node at this slot is reused.
         if ($composer.getInserting()) {
            $composer.createNode(constructor);
         } else {
            $composer.useNode();
         }

         Composer nodeComposer = Updater.constructor_impl($composer);
         // The measure policy, composition locals, key hash and materialized modifier are written
         // to the node before any child is composed, so the child is laid out under them.
         XMC.Base.Interface.ComposeHelpers.setMeasurePolicyAndLocals(nodeCompanion, nodeComposer, measurePolicy, nodeComposer, localMap);
         Updater.set_impl_2(nodeComposer, materializedModifier, XMC.Base.Interface.ComposeHelpers.initKeyHashAndModifier(nodeCompanion, nodeComposer, compositeKeyHash, nodeComposer));
         // The replace group keeps the remembered slot in a fixed place. The lambda is created
         // only when the slot holds Composer.Companion.getEmpty(), so later recompositions pass
         // the bubble the same Function0 instance.
         $composer.startReplaceGroup(-1108607127);
         Object remembered = $composer.rememberedValue();
         if (remembered == Composer.Companion.getEmpty()) {
            remembered = (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE;
            $composer.updateRememberedValue(remembered);
         }

         kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0)remembered;
         $composer.endReplaceGroup();
         // The bubble is the node's only child and must be composed before endNode closes the
         // node.
         RoleAboutFragmentKt.showRoleVoicePreviewBubbleContent(onClick, $composer);
         $composer.endNode();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }

      } else {
         $composer.skipToGroupEnd();
      }
   }
}

/*
 * Emits one column-style Compose layout node holding two fixed sample comment lines, with no
 * captured state, so the shared INSTANCE serves every call. The typed invoke either skips, or
 * creates or reuses the node and writes its measure policy, composition locals and modifier. It
 * then composes showMomentCommentLineText once for each hardcoded MomentComment before endNode
 * closes the node. In the samples, spans whose boolean flag is true carry a Long id, and spans
 * with false carry null.
 */
package com.calnonia.yuliyuli.ui.roledetail;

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
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.unit.Dp;

public final class RoleAboutTagsPreview implements kotlin.jvm.functions.Function2 {
   public static final RoleAboutTagsPreview INSTANCE = new RoleAboutTagsPreview();

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      // changedArg is unboxed through Number and the bridge always returns Unit.
      invoke((Composer)composerArg, ((Number)changedArg).intValue());
      return kotlin.Unit.INSTANCE;
   }

   @Composable
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   public final void invoke(Composer $composer, int $changed) {
      // The body is skipped only when the low two bits of $changed equal 2 and the composer allows
      // skipping; any other combination rebuilds the node.
      if ((($changed & 3) != 2 || !$composer.getSkipping())) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1605019875, $changed, -1, "com.calnonia.yuliyuli.ui.roledetail.ComposableSingletons$RoleAboutFragmentKt.lambda-4.<anonymous> (RoleAboutFragment.kt:1263)");
         }

         Modifier paddedModifier = androidx.compose.foundation.layout.o.A(androidx.compose.foundation.j_2.e(ColorKt.Color(4280163364L), Modifier.Companion), Dp.constructor_impl((float)16));
         // The column measure policy is built from start alignment and a 12 dp argument, and it is
         // remembered through the same composer, so it is created before the node is started.
         MeasurePolicy measurePolicy = androidx.compose.foundation.layout.f0_2.columnMeasurePolicy(androidx.compose.foundation.layout.m_2.g(Dp.constructor_impl((float)12)), Alignment.Companion.getStart(), $composer, 6);
         int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
         CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
         // The padded modifier is materialized against the current composer so that any composed
         // modifiers resolve in this scope before they are set on the node.
         Modifier materializedModifier = ComposedModifierKt.materializeModifier($composer, paddedModifier);
         ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
         kotlin.jvm.functions.Function0 constructor = nodeCompanion.getConstructor();
         if ($composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
         }

         // The node is created with the ComposeUiNode constructor on first composition and reused
         // when the composer is not inserting.
         $composer.startReusableNode();
         if ($composer.getInserting()) {
            $composer.createNode(constructor);
         } else {
            $composer.useNode();
         }

         Composer nodeComposer = Updater.constructor_impl($composer);
         XMC.Base.Interface.ComposeHelpers.setMeasurePolicyAndLocals(nodeCompanion, nodeComposer, measurePolicy, nodeComposer, localMap);
         Updater.set_impl_2(nodeComposer, materializedModifier, XMC.Base.Interface.ComposeHelpers.initKeyHashAndModifier(nodeCompanion, nodeComposer, compositeKeyHash, nodeComposer));
         // Each MomentComment gets a span list, a Long id (1 here and 2 in the next call) and the
         // int 4. The two calls are composed in order, so this comment is placed first in the
         // column.
         RoleAboutFragmentKt.showMomentCommentLineText(new MomentComment(kotlin.collections.CollectionsKt.listOf(new CommentSpan[]{new CommentSpan("\u5C0F\u94ED", true, Long.valueOf(1L)), new CommentSpan("\uFF1A", false, null), new CommentSpan("\u4ECA\u5929\u5929\u6C14\u771F\u597D\u5440", false, null)}), 1L, 4), $composer);
         // This sample has five spans: two flagged true with ids 2 and 3, and three flagged false
         // with null ids.
         RoleAboutFragmentKt.showMomentCommentLineText(new MomentComment(kotlin.collections.CollectionsKt.listOf(new CommentSpan[]{new CommentSpan("\u5C0F\u82B1", true, Long.valueOf(2L)), new CommentSpan("\u56DE\u590D", false, null), new CommentSpan("\u5C0F\u660E", true, Long.valueOf(3L)), new CommentSpan("\uFF1A", false, null), new CommentSpan("\u6211\u4E5F\u89C9\u5F97\uFF01\u4E00\u8D77\u53BB\u5427", false, null)}), 2L, 4), $composer);
         // endNode must follow both comment lines so that they become children of this node and
         // not siblings of it.
         $composer.endNode();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }

      } else {
         $composer.skipToGroupEnd();
      }
   }
}

/*
 * Singleton composable content that lays out one box node and draws a MeMenuItem inside it with a
 * VIP icon, three localized strings and a remembered no-op click handler. The Function2 invoke
 * unboxes its arguments for the typed invoke, which skips or emits, fills and closes the node. It
 * is registered as lambda8 in MineComposableSingletons under the same key it traces.
 */
package com.calnonia.yuliyuli.ui.mine;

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
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;
import com.calnonia.yuliyuli.R;

public final class MineVipMenuItemLambda implements kotlin.jvm.functions.Function2 {
    public static final MineVipMenuItemLambda INSTANCE = new MineVipMenuItemLambda();

    @Override
    public final Object invoke(Object composer, Object num) {
        invoke((Composer) composer, ((Number) num).intValue());
        return kotlin.Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int i) {
        // The body runs unless the low two bits of i are 2 and skipping is allowed.
        if (((i & 3) == 2 && composer.getSkipping()) ? false : true) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1194908538, i, -1, "com.calnonia.yuliyuli.ui.mine.ComposableSingletons$MineScreenKt.lambda-8.<anonymous> (MineScreen.kt:910)");
            }
            // Full-width padded box hosting the VIP menu item
            Modifier modifier = w2_2.d(Modifier.Companion, 1.0F);
            Modifier boxModifier = androidx.compose.foundation.layout.o.A(androidx.compose.foundation.j_2.e(colors.AppColors.cardBackground,
                    modifier), Dp.constructor_impl(16));
            MeasurePolicy policy = androidx.compose.foundation.layout.v_2.c(Alignment.Companion.getTopStart(), false);
            // Key hash, locals and materialized modifier come from the outer composer before the
            // node is opened, and are then written onto it.
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, boxModifier);
            ComposeUiNode.Companion companion = ComposeUiNode.Companion;
            kotlin.jvm.functions.Function0 constructor = companion.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // A fresh node is created only while inserting; otherwise the node already in the slot
            // table is reused.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            // Policy, locals, modifier and key hash are set through the node composer on each run,
            // so a reused node picks up any change.
            XMC.Base.Interface.ComposeNodes.setMeasurePolicyAndLocals(companion, nodeComposer, policy, nodeComposer, currentCompositionLocalMap);
            Updater.set_impl_2(nodeComposer, materializedModifier, XMC.Base.Interface.ComposeNodes.updateCompositeKeyHash(companion, nodeComposer, hashCode, nodeComposer));
            // The strings are resolved with stringResource during each composition, so they follow
            // the current resource configuration.
            String title = StringResources_androidKt.stringResource(R.string.mine_vip_open_hint, composer, 0);
            int iconRes = R.drawable.icon_mine_vip;
            String subtitle = StringResources_androidKt.stringResource(R.string.mine_vip_more_sms, composer, 0);
            String trailingText = StringResources_androidKt.stringResource(R.string.mine_membership_status_view_rights, composer, 0);
            float spacing = Dp.constructor_impl(0);
            composer.startReplaceGroup(-240184242);
            Object rememberedValue = composer.rememberedValue();
            // The click handler is created once and then reused from the slot table on later
            // passes, so MeMenuItem always receives the same instance.
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE;
                composer.updateRememberedValue(rememberedValue);
            }
            kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) rememberedValue;
            composer.endReplaceGroup();
            // The selected and enabled arguments are false and trailing is null; the constant and
            // 0 are passed as the two change-flag words.
            MineScreenKt.MeMenuItem_gMrHQkA(title, iconRes, subtitle, false, trailingText, false, null, spacing, onClick, composer, 115018752, 0);
            // endNode pairs with startReusableNode above and comes after the menu item, so the
            // item is placed inside the box.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }
}

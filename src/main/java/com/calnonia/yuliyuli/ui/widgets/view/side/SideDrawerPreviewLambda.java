/*
 * Shows the side drawer in a preview: a gray box contains an open drawer with four sample items
 * and a bottom action. Each click and dismiss handler is a no-op lambda kept in its own remembered
 * slot, so the same instances are passed on every recomposition. The singleton instance is the
 * body wrapped by the shared composable lambda.
 */
package com.calnonia.yuliyuli.ui.widgets.view.side;

import androidx.compose.foundation.layout.v_2;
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
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class SideDrawerPreviewLambda implements Function2 {
    /**
     * Single stateless instance; all state lives in the composer's remembered slots.
     */
    public static final SideDrawerPreviewLambda INSTANCE = new SideDrawerPreviewLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    // Preview: an open side drawer with sample items on a full-size gray box
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int i) {
        // Skips the whole preview only when the low two bits of i equal 2 and the composer allows
        // skipping.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-991512473, i, -1, "com.calnonia.yuliyuli.ui.widgets.view.side.ComposableSingletons$SideDrawerKt.lambda-1.<anonymous> (SideDrawer.kt:466)");
        }
        Modifier modifierFillMaxSize = Modifier.Companion.then(w2_2.c);
        Modifier modifierBackground = androidx.compose.foundation.j_2.e(Color.Companion.getGray_0d7_KjU(), modifierFillMaxSize);
        // Children of the box are placed from the top-start corner.
        MeasurePolicy measurePolicy = v_2.c(Alignment.Companion.getTopStart(), false);
        int currentCompositeKeyHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
        CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
        Modifier modifierMaterializeModifier = ComposedModifierKt.materializeModifier(composer, modifierBackground);
        ComposeUiNode.Companion companion = ComposeUiNode.Companion;
        kotlin.jvm.functions.Function0 constructor = companion.getConstructor();
        // An applier is required to emit the box node; otherwise the library reports an invalid
        // applier.
        if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        // A new box node is made on first composition; later compositions reuse the existing one.
        if (composer.getInserting()) {
            composer.createNode(constructor);
        } else {
            composer.useNode();
        }
        Composer nodeComposer = Updater.constructor_impl(composer);
        XMC.Base.Interface.ComposeHelpers.setMeasurePolicyAndLocals(companion, nodeComposer, measurePolicy, nodeComposer, currentCompositionLocalMap);
        Updater.set_impl_2(nodeComposer, modifierMaterializeModifier, XMC.Base.Interface.ComposeHelpers.initKeyHashAndModifier(companion, nodeComposer, currentCompositeKeyHashCode, nodeComposer));
        // Each handler gets its own replace group with a distinct key, so the six remembered slots
        // never mix up.
        composer.startReplaceGroup(-770218084);
        Object rememberedValue = composer.rememberedValue();
        Composer.Companion companionInstance = Composer.Companion;
        // The lambda is stored only while the slot is empty, that is, on first composition;
        // afterwards the stored instance is read back.
        if (rememberedValue == companionInstance.getEmpty()) {
            rememberedValue = (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE;
            composer.updateRememberedValue(rememberedValue);
        }
        // Passed as the drawer's dismiss handler; invoking it does nothing.
        kotlin.jvm.functions.Function0 onDismiss = (kotlin.jvm.functions.Function0) rememberedValue;
        // Each group is closed right after its read, so the next remember call starts its own
        // group.
        composer.endReplaceGroup();
        composer.startReplaceGroup(-770214628);
        Object rememberedValue2 = composer.rememberedValue();
        if (rememberedValue2 == companionInstance.getEmpty()) {
            rememberedValue2 = (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE;
            composer.updateRememberedValue(rememberedValue2);
        }
        kotlin.jvm.functions.Function0 onTeenModeClick = (kotlin.jvm.functions.Function0) rememberedValue2;
        composer.endReplaceGroup();
        // The first item passes a second string and 12 as its last argument; the other three pass
        // null there with 14.
        SideDrawerItem sideDrawerItem = new SideDrawerItem("青少年模式", "未开启", null, onTeenModeClick, 12);
        composer.startReplaceGroup(-770212740);
        Object rememberedValue3 = composer.rememberedValue();
        if (rememberedValue3 == companionInstance.getEmpty()) {
            rememberedValue3 = (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE;
            composer.updateRememberedValue(rememberedValue3);
        }
        kotlin.jvm.functions.Function0 onFeedbackClick = (kotlin.jvm.functions.Function0) rememberedValue3;
        composer.endReplaceGroup();
        SideDrawerItem sideDrawerItem2 = new SideDrawerItem("反馈与举报", null, null, onFeedbackClick, 14);
        composer.startReplaceGroup(-770210884);
        Object rememberedValue4 = composer.rememberedValue();
        if (rememberedValue4 == companionInstance.getEmpty()) {
            rememberedValue4 = (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE;
            composer.updateRememberedValue(rememberedValue4);
        }
        kotlin.jvm.functions.Function0 onUserAgreementClick = (kotlin.jvm.functions.Function0) rememberedValue4;
        composer.endReplaceGroup();
        SideDrawerItem sideDrawerItem3 = new SideDrawerItem("用户协议", null, null, onUserAgreementClick, 14);
        composer.startReplaceGroup(-770209028);
        Object rememberedValue5 = composer.rememberedValue();
        if (rememberedValue5 == companionInstance.getEmpty()) {
            rememberedValue5 = (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE;
            composer.updateRememberedValue(rememberedValue5);
        }
        kotlin.jvm.functions.Function0 onPrivacyPolicyClick = (kotlin.jvm.functions.Function0) rememberedValue5;
        composer.endReplaceGroup();
        SideDrawerItem sideDrawerItem4 = new SideDrawerItem("隐私政策", null, null, onPrivacyPolicyClick, 14);
        composer.startReplaceGroup(-770203076);
        Object rememberedValue6 = composer.rememberedValue();
        if (rememberedValue6 == companionInstance.getEmpty()) {
            rememberedValue6 = (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE;
            composer.updateRememberedValue(rememberedValue6);
        }
        // The logout handler is used by the bottom action rather than by a list item.
        kotlin.jvm.functions.Function0 onLogoutClick = (kotlin.jvm.functions.Function0) rememberedValue6;
        composer.endReplaceGroup();
        // Calls the drawer with true as the first argument, null as the second, the no-op dismiss
        // handler, the four items in display order and a bottom action built from a label, a null
        // icon and the logout handler; 390 and 2 are passed unchanged as trailing ints.
        SideDrawerKt.SideDrawer(true, null, onDismiss, kotlin.collections.CollectionsKt.listOf(sideDrawerItem, sideDrawerItem2, sideDrawerItem3, sideDrawerItem4), new SideDrawerBottomAction("退出登录", null, onLogoutClick), composer, 390, 2);
        // Closes the gray box, which holds the drawer as its only child.
        composer.endNode();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}

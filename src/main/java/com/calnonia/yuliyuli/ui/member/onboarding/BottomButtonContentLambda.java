/*
 * Static composable content that emits one layout node aligned to the bottom center and places the
 * membership redeem form inside it, with a no-op dismiss callback and a remembered submit handler.
 * The node is created on first insertion and reused afterwards. Its measure policy, composite key
 * hash and modifier are set through the updater before the form is emitted as its child. Both
 * callbacks live in remembered slots, so recompositions pass the same instances. The shared
 * INSTANCE is registered in ComposableLambdas under the key used in its trace.
 */
package com.calnonia.yuliyuli.ui.member.onboarding;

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

import XMC.Base.Interface.ComposeNodeHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BottomButtonContentLambda implements Function2 {
    public static final BottomButtonContentLambda INSTANCE = new BottomButtonContentLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int i) {
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1603381665, i, -1, "com.calnonia.yuliyuli.ui.member.onboarding.ComposableSingletons$MembershipOnboardingRedeemDialogFragmentKt.lambda-3.<anonymous> (MembershipOnboardingRedeemDialogFragment.kt:427)");
        }
        // Full-size box that holds the redeem form at its bottom center.
        Modifier modifier = Modifier.Companion.then(w2_2.c);
        MeasurePolicy measurePolicy = androidx.compose.foundation.layout.v_2.c(Alignment.Companion.getBottomCenter(), false);
        // The position-based key hash is narrowed from long to int and later written onto the node
        // through the updater.
        int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
        CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
        Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, modifier);
        ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
        Function0 constructor = nodeCompanion.getConstructor();
        // Emitting a node requires an applier; without one, invalidApplier raises an error.
        if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        // While inserting, a fresh node is built from the ComposeUiNode constructor; on
        // recomposition the node already in this slot is reused.
        if (composer.getInserting()) {
            composer.createNode(constructor);
        } else {
            composer.useNode();
        }
        Composer updater = Updater.constructor_impl(composer);
        ComposeNodeHelpers.applyMeasurePolicy(nodeCompanion, updater, measurePolicy, updater, currentCompositionLocalMap);
        Updater.set_impl_2(updater, materializedModifier, ComposeNodeHelpers.applyCompositeKeyHash(nodeCompanion, updater, compositeKeyHash, updater));
        // Each remembered callback sits in its own replace group so its slot position stays stable
        // across recompositions.
        composer.startReplaceGroup(-1196669389);
        Object objRememberedValue = composer.rememberedValue();
        Composer.Companion companion = Composer.Companion;
        // The empty sentinel marks a slot that was never written; only then is the no-op dismiss
        // created, so later passes read back the stored instance.
        if (objRememberedValue == companion.getEmpty()) {
            objRememberedValue = (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE;
            composer.updateRememberedValue(objRememberedValue);
        }
        Function0 onDismiss = (Function0) objRememberedValue;
        composer.endReplaceGroup();
        composer.startReplaceGroup(-1196668397);
        Object objRememberedValue2 = composer.rememberedValue();
        if (objRememberedValue2 == companion.getEmpty()) {
            objRememberedValue2 = new com.calnonia.yuliyuli.ui.login.LoginActions(25);
            composer.updateRememberedValue(objRememberedValue2);
        }
        Function1 onSubmit = (Function1) objRememberedValue2;
        composer.endReplaceGroup();
        MembershipOnboardingRedeemDialogFragmentKt.composeMembershipRedeemForm(onDismiss, onSubmit, composer, 54);
        // Closes the node opened by startReusableNode; the form must be emitted before this call
        // to become the box's child.
        composer.endNode();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}

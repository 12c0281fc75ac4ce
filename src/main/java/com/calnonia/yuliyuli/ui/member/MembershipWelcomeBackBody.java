/*
 * Builds the body of the welcome-back dialog as one layout node. It is a column whose children are
 * stacked from the top and centred horizontally: an optional character greeting, a subtitle from
 * membership_welcome_back_subtitle, and a start-chat button wired to onAction. The node is opened,
 * given its measure policy, composition locals, key hash and modifier, filled with children, and
 * closed, in that order. The greeting appears only when character is non-null and uses the
 * subscription_reminder_speech_waiting_return text.
 */
package com.calnonia.yuliyuli.ui.member;

import androidx.compose.foundation.layout.w2_2;
import androidx.compose.material3.cl;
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
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import com.calnonia.yuliyuli.data.bean.ProfileRecommendCharacter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MembershipWelcomeBackBody implements Function2 {
    public final ProfileRecommendCharacter character;
    public final Function0 onAction;

    public MembershipWelcomeBackBody(ProfileRecommendCharacter profileRecommendCharacter, Function0 function0) {
        this.character = profileRecommendCharacter;
        this.onAction = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return kotlin.Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int i) {
        // When the low two bits of the changed mask equal 2 and the composer allows skipping,
        // nothing is emitted and the previous output stays in place.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // Tracing calls run only while a trace is active, and this start is matched by the end at
        // the close of the method.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(379955292, i, -1, "com.calnonia.yuliyuli.ui.member.MembershipWelcomeBackDialogContent.<anonymous>.<anonymous> (MembershipSuccessDialog.kt:120)");
        }
        Modifier.Companion companion = Modifier.Companion;
        Modifier modifier = androidx.compose.foundation.layout.o.D(companion, Dp.constructor_impl(30), Dp.constructor_impl((float) 66), Dp.constructor_impl(30), Dp.constructor_impl(28));
        Alignment.Horizontal horizontal = Alignment.Companion.getCenterHorizontally();
        MeasurePolicy measurePolicy = androidx.compose.foundation.layout.f0_2.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop(), horizontal, composer, 48);
        // The key hash, current locals and materialized modifier are gathered before
        // startReusableNode and applied to the node after it is created or reused.
        int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
        CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
        Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, modifier);
        Function0 constructor = ComposeUiNode.Companion.getConstructor();
        if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        // On first composition a new node is built with the constructor; on recomposition the
        // existing node at this position is reused.
        if (composer.getInserting()) {
            composer.createNode(constructor);
        } else {
            composer.useNode();
        }
        Composer constructor2 = Updater.constructor_impl(composer);
        XMC.Base.Interface.ComposeHelpers.setMeasurePolicyAndLocals(ComposeUiNode.Companion, constructor2, measurePolicy, constructor2, currentCompositionLocalMap);
        Updater.set_impl_2(constructor2, materializedModifier, XMC.Base.Interface.ComposeHelpers.initKeyHashAndModifier(ComposeUiNode.Companion, constructor2, hashCode, constructor2));
        // The replace group wraps the conditional greeting so that the slot positions of the later
        // children do not depend on whether character is null.
        composer.startReplaceGroup(-1795584895);
        if (this.character != null) {
            MembershipDialogs.CharacterGreetingDefault(this.character, StringResources_androidKt.stringResource(com.calnonia.yuliyuli.R.string.subscription_reminder_speech_waiting_return, composer, 0), null, composer, 4);
        }
        composer.endReplaceGroup();
        androidx.compose.ui.input.pointer.a_2.t(20, companion, composer, 6);
        cl.Text_Nvy7gAk(StringResources_androidKt.stringResource(com.calnonia.yuliyuli.R.string.membership_welcome_back_subtitle, composer, 0), w2_2.d(companion, 1.0f), ColorKt.Color(4290228416L), null, TextUnitKt.getSp(11), null, null, null, 0L, null, TextAlign.box_impl(TextAlign.Companion.getCenter_e0LSkKk()), TextUnitKt.getSp(16), 0, false, 0, 0, null, null, composer, 25008, 48, 259048);
        androidx.compose.ui.input.pointer.a_2.t(20, companion, composer, 6);
        MembershipDialogs.StartChatButtonDefault(this.onAction, composer);
        // Closes the node opened by startReusableNode; without this pairing the composer's node
        // stack would be left unbalanced.
        composer.endNode();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}

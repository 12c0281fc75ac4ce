/*
 * Lays out the body of the new-user welcome dialog as one horizontally centered column, emitted
 * directly through the composer's node API. Its children are an optional character greeting, a
 * spacer, the benefits card whose three rows are the Benefit*UnitLambda classes, a centered
 * subtitle text and the start chat button bound to onAction. The captured profile, counts and
 * callback are read into locals on each pass and are only forwarded. The node opened with
 * startReusableNode must be closed by endNode after the last child and before tracing ends.
 */
package com.calnonia.yuliyuli.ui.member;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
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

import com.calnonia.yuliyuli.StringResources;
import com.calnonia.yuliyuli.data.bean.ProfileRecommendCharacter;

import XMC.Base.Interface.ComposeHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class WelcomeNewUserContentLambda implements Function2 {
    public final ProfileRecommendCharacter $profile;
    public final Function0<Unit> $onAction;
    public final int $conversationCount;
    public final int $dreamCount;
    public final int $shellCount;

    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer $composer, int $changed) {
        // With nothing changed and skipping allowed, the whole column is left as previously
        // composed and no trace event is started.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-470436097, $changed, -1, "com.calnonia.yuliyuli.ui.member.MembershipWelcomeNewUserDialogContent.<anonymous>.<anonymous> (MembershipSuccessDialog.kt:430)");
        }
        final ProfileRecommendCharacter profile = this.$profile;
        final int conversationCount = this.$conversationCount;
        final int dreamCount = this.$dreamCount;
        final int shellCount = this.$shellCount;
        final Function0<Unit> onAction = this.$onAction;
        Modifier.Companion companion = Modifier.Companion;
        float top = Dp.constructor_impl(66);
        float bottom = Dp.constructor_impl(26);
        float f = 30;
        // The Dp values 30, 66, 30 and 26 are passed in that order, with the companion modifier,
        // to build the column's modifier.
        Modifier modifier$iv = androidx.compose.foundation.layout.o.D(companion, Dp.constructor_impl(f), top, Dp.constructor_impl(f), bottom);
        Alignment.Horizontal centerHorizontally$iv = Alignment.Companion.getCenterHorizontally();
        // Children are stacked from the top and centered horizontally.
        MeasurePolicy measurePolicy$iv = ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop(), centerHorizontally$iv, $composer, 48);
        // The 64-bit composite key hash is folded to an int with Long.hashCode before being handed
        // to ComposeHelpers.initKeyHashAndModifier.
        int currentCompositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
        CompositionLocalMap localMap$iv = $composer.getCurrentCompositionLocalMap();
        Modifier materialized$iv = ComposedModifierKt.materializeModifier($composer, modifier$iv);
        ComposeUiNode.Companion companion3 = ComposeUiNode.Companion;
        Function0 factory$iv$iv = companion3.getConstructor();
        // A null applier means the body is not running inside a UI composition; invalidApplier
        // fails before any node is created.
        if ($composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        // Column node holding the greeting, benefits and start button
        $composer.startReusableNode();
        // On first composition a new layout node is created from the ComposeUiNode constructor; on
        // recomposition the existing node is reused and only updated below.
        if ($composer.getInserting()) {
            $composer.createNode(factory$iv$iv);
        } else {
            $composer.useNode();
        }
        Composer updater = Updater.constructor_impl($composer);
        // Measure policy and composition locals are written through the updater first; set_impl_2
        // then applies the materialized modifier together with the value returned by
        // initKeyHashAndModifier.
        ComposeHelpers.setMeasurePolicyAndLocals(companion3, updater, measurePolicy$iv, updater, localMap$iv);
        Updater.set_impl_2(updater, materialized$iv, ComposeHelpers.initKeyHashAndModifier(companion3, updater, currentCompositeKeyHash, updater));
        // The greeting sits in its own replace group, so switching profile between null and
        // non-null only replaces this group's contents and leaves the slots that follow aligned.
        $composer.startReplaceGroup(-411267234);
        // With a null profile no greeting is emitted and the column starts directly with the
        // spacer.
        if (profile != null) {
            MembershipDialogs.CharacterGreetingDefault(profile,
                    StringResources_androidKt.stringResource(StringResources.membership_welcome_new_user_message_1, $composer, 0),
                    StringResources_androidKt.stringResource(StringResources.membership_welcome_new_user_message_2, $composer, 0), $composer, 0);
        }
        $composer.endReplaceGroup();
        float f1 = 20;
        SpacerKt.Spacer(SizeKt.f(companion, Dp.constructor_impl(f1)), $composer, 6);
        // Each row lambda is remembered under the same key its class uses for tracing and receives
        // only its own count.
        MembershipDialogs.BenefitsCardDefault(ComposableLambdaKt.rememberComposableLambda(1332086586, true, new BenefitConversationUnitLambda(conversationCount), $composer, 54), ComposableLambdaKt.rememberComposableLambda(578062297, true, new BenefitDreamUnitLambda(dreamCount), $composer, 54), ComposableLambdaKt.rememberComposableLambda(-175961992, true, new BenefitShellUnitLambda(shellCount), $composer, 54), $composer);
        androidx.compose.ui.input.pointer.a_2.t(16, companion, $composer, 6);
        String stringResource3 = StringResources_androidKt.stringResource(StringResources.membership_welcome_back_subtitle, $composer, 0);
        // Subtitle styling: a fixed color, an 11sp font on a 16sp line height, centered text, and
        // 1.0F as the fraction passed to SizeKt.d.
        long jColor = ColorKt.Color(4290228416L);
        long fontSize = TextUnitKt.getSp(11);
        long lineHeight = TextUnitKt.getSp(16);
        int center_e0LSkKk = TextAlign.Companion.getCenter_e0LSkKk();
        TextKt.Text_Nvy7gAk(stringResource3, SizeKt.d(companion, 1.0F), jColor, null, fontSize, null, null, null, 0L, null,
                TextAlign.box_impl(center_e0LSkKk), lineHeight, 0, false, 0, 0, null, null, $composer, 25008, 48, 259048);
        androidx.compose.ui.input.pointer.a_2.t(f1, companion, $composer, 6);
        // onAction is passed straight through; this body never invokes it itself.
        MembershipDialogs.StartChatButtonDefault(onAction, $composer);
        // Closes the node opened by startReusableNode, so every child above must be emitted before
        // this call.
        $composer.endNode();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    /**
     * Parameter order (counts, onAction, profile) matches the constructor of
     * MembershipNewUserContentLambda, which forwards the same values.
     */
    public WelcomeNewUserContentLambda(int conversationCount, int dreamCount, int shellCount, Function0<Unit> onAction, ProfileRecommendCharacter profile) {
        this.$profile = profile;
        this.$onAction = onAction;
        this.$conversationCount = conversationCount;
        this.$dreamCount = dreamCount;
        this.$shellCount = shellCount;
    }
}

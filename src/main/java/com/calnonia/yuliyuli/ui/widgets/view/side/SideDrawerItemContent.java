/*
 * Draws one bottom action as a horizontal row: a 20dp icon when the action has one, then its title
 * in medium 16sp text. Icon and title share one color rule, picked from the action's destructive
 * flag, so they always match. The action is captured at construction and read on every invoke.
 */
package com.calnonia.yuliyuli.ui.widgets.view.side;

import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.w2_2;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;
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
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class SideDrawerItemContent implements Function2 {
    /**
     * Source of the icon, title and destructive flag; the icon may be null.
     */
    public final SideDrawerBottomAction $item;

    public SideDrawerItemContent(SideDrawerBottomAction sideDrawerBottomAction) {
        this.$item = sideDrawerBottomAction;
    }

    // Row with an optional icon and the title; destructive actions are tinted red
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int i) {
        // Skips only when the low two bits of i equal 2 and the composer allows skipping.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1547260946, i, -1, "com.calnonia.yuliyuli.ui.widgets.view.side.SideDrawer.<anonymous>.<anonymous>.<anonymous> (SideDrawer.kt:178)");
        }
        Modifier.Companion companion2 = Modifier.Companion;
        Modifier modifierFillMaxWidth = companion2.then(w2_2.c);
        Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
        // Children are centered horizontally and vertically inside the row.
        MeasurePolicy measurePolicyRowMeasurePolicy = RowKt.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getCenter(), centerVertically, composer, 54);
        int currentCompositeKeyHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
        CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
        Modifier modifierMaterializeModifier = ComposedModifierKt.materializeModifier(composer, modifierFillMaxWidth);
        ComposeUiNode.Companion companion = ComposeUiNode.Companion;
        kotlin.jvm.functions.Function0 constructor = companion.getConstructor();
        // Without an applier the library reports an invalid applier instead of emitting the row.
        if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        // A fresh row node is created on first composition and the existing one is reused
        // afterwards.
        if (composer.getInserting()) {
            composer.createNode(constructor);
        } else {
            composer.useNode();
        }
        Composer nodeComposer = Updater.constructor_impl(composer);
        XMC.Base.Interface.ComposeHelpers.setMeasurePolicyAndLocals(companion, nodeComposer, measurePolicyRowMeasurePolicy, nodeComposer, currentCompositionLocalMap);
        Updater.set_impl_2(nodeComposer, modifierMaterializeModifier, XMC.Base.Interface.ComposeHelpers.initKeyHashAndModifier(companion, nodeComposer, currentCompositeKeyHashCode, nodeComposer));
        SideDrawerBottomAction sideDrawerBottomAction = this.$item;
        ImageVector imageVector = sideDrawerBottomAction.icon;
        boolean z = sideDrawerBottomAction.isDestructive;
        // The optional icon sits in its own replace group, so showing or hiding it does not
        // disturb the slots of the title that follows.
        composer.startReplaceGroup(-1283182334);
        if (imageVector != null) {
            // Example: a destructive action gets the fixed color literal, and any other action
            // gets white.
            long iconColor = z ? ColorKt.Color(4294919482L) : Color.Companion.getWhite_0d7_KjU();
            // Icon is 20dp with no content description.
            IconKt.Icon_ww6aTOc(imageVector, null, w2_2.n(companion2, Dp.constructor_impl(20)), iconColor, composer, 432, 0);
            // Emitted only with an icon, so an action without one has no extra element before the
            // title.
            androidx.compose.ui.input.pointer.a_2.D(8, companion2, composer, 6);
        }
        composer.endReplaceGroup();
        String str = sideDrawerBottomAction.title;
        // Repeats the icon's color choice, so a destructive title matches its icon.
        long textColor = z ? ColorKt.Color(4294919482L) : Color.Companion.getWhite_0d7_KjU();
        long sp = TextUnitKt.getSp(16);
        FontWeight medium = FontWeight.Companion.getMedium();
        // Title is drawn 16sp medium, with other text parameters left at null or zero.
        TextKt.Text_Nvy7gAk(str, null, textColor, null, sp, null, medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1597440, 0, 262058);
        // Closes the row node.
        composer.endNode();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Untyped bridge: casts to Composer and Number and calls the typed invoke.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}

/*
 * Composable content of the quick-recharge dialog, built from a captured ShellState and a dismiss
 * callback. A root box holds a close icon aligned to its top end and a horizontally centred
 * column. The column shows a title, a subtitle with the amount of the selected or first package, a
 * weighted area with either a spinner or the option rows, the recharge button and the agreement
 * text. Three layout nodes are opened with startReusableNode and closed with endNode in reverse
 * order. Remembered slots are read in the same fixed order on every composition.
 */
package com.calnonia.yuliyuli.ui.shell;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.w2_2;
import androidx.compose.material3.ProgressIndicatorKt;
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
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import app.compose.ext.GroupChatClickAction;
import app.compose.ext.PressGestureHandler;

import com.calnonia.yuliyuli.R;
import com.calnonia.yuliyuli.ui.session.group.NavigationActionLambda;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ShellRechargeDialogLambda implements Function2 {
    /**
     * Invoked only through the NavigationActionLambda wrappers built below, one for the close icon
     * and one for the recharge button.
     */
    public final Function1 onDismiss;
    /**
     * Dialog state read on each composition: the selection, the items and the loading and
     * purchasing flags.
     */
    public final ShellState uiState;

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int i) {
        // Runs the body unless the change flags show unchanged inputs and the composer is
        // skipping; in that case it jumps straight to the group end.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-853737369, i, -1, "com.calnonia.yuliyuli.ui.shell.ShellRechargeDialogContent.<anonymous>.<anonymous>.<anonymous> (ShellRechargeDialogContent.kt:87)");
            }
            Modifier fillModifier = w2_2.d(Modifier.Companion, 1.0f);
            androidx.compose.ui.Alignment topStart = Alignment.Companion.getTopStart();
            MeasurePolicy boxPolicy = androidx.compose.foundation.layout.v_2.c(topStart, false);
            // The composite key hash, the current composition locals and the materialized modifier
            // are captured before the node starts, then written into the new or reused node below.
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializeModifier = ComposedModifierKt.materializeModifier(composer, fillModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 constructor = nodeCompanion.getConstructor();
            // A missing applier is reported through invalidApplier before any node is created or
            // reused.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // While inserting, a fresh layout node is made from the constructor; otherwise the
            // node already in this slot is reused.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer composer2 = Updater.constructor_impl(composer);
            // The measure policy and locals are set first, then the modifier, together with the
            // key hash, through set_impl_2.
            XMC.Base.Interface.ComposeHelpers.setMeasurePolicyAndLocals(nodeCompanion, composer2, boxPolicy, composer2, currentCompositionLocalMap);
            Updater.set_impl_2(composer2, materializeModifier, XMC.Base.Interface.ComposeHelpers.initKeyHashAndModifier(nodeCompanion, composer2, keyHash, composer2));
            // The close icon is labelled with the toolbar_back string and aligned to the box's top
            // end before the 12 dp and 24 dp values are applied.
            Painter painterResource = PainterResources_androidKt.painterResource(R.drawable.ic_dialog_close, composer, 0);
            String stringResource = StringResources_androidKt.stringResource(R.string.toolbar_back, composer, 0);
            androidx.compose.ui.Alignment topEnd = Alignment.Companion.getTopEnd();
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            Modifier alignedModifier = boxScope.align(Modifier.Companion, topEnd);
            float dp12 = 12;
            Modifier paddedModifier = androidx.compose.foundation.layout.o.E(alignedModifier, 0.0f, Dp.constructor_impl(dp12), Dp.constructor_impl(dp12), 0.0f, 9);
            float dp24 = 24;
            Modifier sizedModifier = w2_2.n(paddedModifier, Dp.constructor_impl(dp24));
            // Close action that wraps onDismiss; it runs only through the press handler built
            // below, never through a direct call.
            NavigationActionLambda navAction = new NavigationActionLambda(onDismiss, 4);
            composer.startReplaceGroup(789759737);
            GroupChatClickAction clickAction = GroupChatClickAction.DEFAULT;
            composer.startReplaceGroup(-1801969189);
            // On an empty slot the click gate comes from a_2.s(true, composer); otherwise the
            // stored AtomicBoolean is reused, so the press handler sees one gate across
            // recompositions.
            Object rememberedFlag = composer.rememberedValue();
            AtomicBoolean clickEnabled = (AtomicBoolean) (rememberedFlag == Composer.Companion.getEmpty()
                    ? androidx.compose.ui.input.pointer.a_2.s(true, composer) : rememberedFlag);
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1801967320);
            Object rememberedScope = composer.rememberedValue();
            // On the first composition a coroutine scope on the main dispatcher is created and
            // stored. Later recompositions reuse it, so clicks launch into one long-lived scope.
            if (rememberedScope == Composer.Companion.getEmpty()) {
                kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                rememberedScope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain());
                composer.updateRememberedValue(rememberedScope);
            }
            kotlinx.coroutines.CoroutineScope clickScope = (kotlinx.coroutines.CoroutineScope) rememberedScope;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1801963166);
            Object rememberedSource = composer.rememberedValue();
            // The interaction source follows the same pattern: it is created only when the slot is
            // empty, otherwise the stored one is reused.
            MutableInteractionSource interactionSource = (MutableInteractionSource) (rememberedSource == Composer.Companion.getEmpty()
                    ? XMC.Base.Interface.ComposeHelpers.createInteractionSource(composer) : rememberedSource);
            composer.endReplaceGroup();
            // The press handler gets the default click action, the gate, the close action, the
            // scope and 500L. A tap on the icon therefore reaches onDismiss only through this
            // handler.
            Modifier clickModifier = androidx.compose.foundation.a0_2.c(sizedModifier, interactionSource, null, false, null, new PressGestureHandler(clickAction, clickEnabled, navAction, clickScope, 500L), 28);
            // Closes the outer replace group opened before the three remembered slots; the inner
            // groups are already closed.
            composer.endReplaceGroup();
            ImageKt.Image(painterResource, stringResource, clickModifier, null, null, 0.0f, null, composer, Painter.$stable, 120);
            // The column modifier is built from 20 dp, 36 dp and 24 dp values on top of the same
            // width helper used for the root box.
            Modifier columnModifier = androidx.compose.foundation.layout.o.E(androidx.compose.foundation.layout.o.C(w2_2.d(Modifier.Companion, 1.0f), Dp.constructor_impl(20), 0.0f, 2), 0.0f, Dp.constructor_impl(36), 0.0f, Dp.constructor_impl(dp24), 5);
            Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
            // The column stacks its children from the top and centres each one horizontally.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop(), centerHorizontally, composer, 48);
            int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap2 = composer.getCurrentCompositionLocalMap();
            Modifier materializeModifier2 = ComposedModifierKt.materializeModifier(composer, columnModifier);
            Function0 constructor2 = nodeCompanion.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor2);
            } else {
                composer.useNode();
            }
            Composer composer3 = Updater.constructor_impl(composer);
            XMC.Base.Interface.ComposeHelpers.setMeasurePolicyAndLocals(nodeCompanion, composer3, columnPolicy, composer3, currentCompositionLocalMap2);
            Updater.set_impl_2(composer3, materializeModifier2, XMC.Base.Interface.ComposeHelpers.initKeyHashAndModifier(nodeCompanion, composer3, columnKeyHash, composer3));
            // Title in 16 sp, bold, white and centred, followed by a 12 dp spacer.
            String stringResource2 = StringResources_androidKt.stringResource(R.string.chat_recharge_dialog_title, composer, 0);
            long sp = TextUnitKt.getSp(16);
            FontWeight bold = FontWeight.Companion.getBold();
            long white_0d7_KjU = Color.Companion.getWhite_0d7_KjU();
            TextAlign.Companion textAlignCompanion = TextAlign.Companion;
            TextKt.Text_Nvy7gAk(stringResource2, null, white_0d7_KjU, null, sp, null, bold, null, 0L, null, TextAlign.box_impl(textAlignCompanion.getCenter_e0LSkKk()), 0L, 0, false, 0, 0, null, null, composer, 1597824, 0, 261034);
            SpacerKt.Spacer(w2_2.f(Modifier.Companion, Dp.constructor_impl(dp12)), composer, 6);
            ShellState uiState = this.uiState;
            // The subtitle amount falls back to the first item when nothing is selected, and to 0
            // when the list is also empty. For example, with no selection and items of 60 and 120,
            // the text gets 60.
            ShellItem selectedItem = uiState.getSelectedItem();
            if (selectedItem == null) {
                selectedItem = (ShellItem) kotlin.collections.CollectionsKt.firstOrNull(uiState.items);
            }
            String stringResource3 = StringResources_androidKt.stringResource(R.string.chat_recharge_dialog_subtitle, new Object[]{Integer.valueOf(selectedItem != null ? selectedItem.amount : 0)}, composer, 0);
            long sp2 = TextUnitKt.getSp(13);
            TextKt.Text_Nvy7gAk(stringResource3, null, androidx.compose.ui.res.ColorResources_androidKt.colorResource(R.color.chat_read_status, composer, 0), null, sp2, null, null, null, 0L, null, TextAlign.box_impl(textAlignCompanion.getCenter_e0LSkKk()), 0L, 0, false, 0, 0, null, null, composer, 24576, 0, 261098);
            androidx.compose.ui.input.pointer.a_2.t(27, Modifier.Companion, composer, 6);
            if (!(1.0f > 0.0)) {
                a0.a_2.a("invalid weight; must be greater than zero");
            }
            // The option area gets weight 1.0 with fill set; it is the only weighted child of the
            // column.
            Modifier weightModifier = com.calnonia.yuliyuli.ui.city.planet.PlanetUtils.weightModifier(1.0f, true, Modifier.Companion);
            MeasurePolicy contentPolicy = androidx.compose.foundation.layout.v_2.c(Alignment.Companion.getTopStart(), false);
            int contentKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap3 = composer.getCurrentCompositionLocalMap();
            Modifier materializeModifier3 = ComposedModifierKt.materializeModifier(composer, weightModifier);
            Function0 constructor3 = ComposeUiNode.Companion.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor3);
            } else {
                composer.useNode();
            }
            Composer composer4 = Updater.constructor_impl(composer);
            XMC.Base.Interface.ComposeHelpers.setMeasurePolicyAndLocals(nodeCompanion, composer4, contentPolicy, composer4, currentCompositionLocalMap3);
            Updater.set_impl_2(composer4, materializeModifier3, XMC.Base.Interface.ComposeHelpers.initKeyHashAndModifier(nodeCompanion, composer4, contentKeyHash, composer4));
            // While loading, a spinner takes the place of the option rows. The two branches use
            // different group keys, so switching between them replaces the group's content instead
            // of reusing its slots.
            boolean z = uiState.isLoading;
            if (z) {
                composer.startReplaceGroup(1384296203);
                ProgressIndicatorKt.CircularProgressIndicator_4lLiAd8(null, app.ui.theme.ColorPalette.Accent, Dp.constructor_impl(2), 0L, 0, 0.0f, composer, 432, 57);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1384534872);
                // The option rows get the same state and onDismiss, so a row can report a tap
                // through the same callback as the buttons.
                ShellRechargeDialogContentKt.RechargeOptionRow2(uiState, onDismiss, composer);
                composer.endReplaceGroup();
            }
            // Closes the weighted box node opened for the options area.
            composer.endNode();
            androidx.compose.ui.input.pointer.a_2.t(25, Modifier.Companion, composer, 6);
            // The button is enabled only when not loading, not purchasing and an item is
            // explicitly selected. The subtitle falls back to the first item, but this check does
            // not, so with items and no selection the button stays disabled while the subtitle
            // shows the first item's amount.
            boolean canRecharge = !z && !uiState.isPurchasing && uiState.getSelectedItem() != null;
            composer.startReplaceGroup(1278637276);
            // The click lambda is rebuilt only when onDismiss changes or on the first composition;
            // otherwise the remembered one is passed again, keeping the button's parameter
            // identical between recompositions.
            boolean changed = composer.changed(onDismiss);
            Object rechargeDialog = composer.rememberedValue();
            if (changed || rechargeDialog == Composer.Companion.getEmpty()) {
                rechargeDialog = new NavigationActionLambda(onDismiss, 5);
                composer.updateRememberedValue(rechargeDialog);
            }
            Function0 onRechargeClick = (Function0) rechargeDialog;
            composer.endReplaceGroup();
            // The enabled flag and the purchasing flag are passed separately, followed by the
            // remembered click lambda.
            ShellRechargeDialogContentKt.RechargeNowButton2(canRecharge, uiState.isPurchasing, onRechargeClick, composer);
            SpacerKt.Spacer(w2_2.f(Modifier.Companion, Dp.constructor_impl(13)), composer, 6);
            ShellRechargeDialogContentKt.ServiceAgreementText2(composer);
            // Closes the column and then the root box, matching the node starts in reverse order.
            composer.endNode();
            composer.endNode();
            // The trace is closed only when tracing is active, mirroring the conditional
            // traceEventStart above.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }

    public ShellRechargeDialogLambda(Function1 onDismiss, ShellState uiState) {
        this.onDismiss = onDismiss;
        this.uiState = uiState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Generic Function2 entry point: casts the composer, unboxes the change flags and returns
        // Unit.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return kotlin.Unit.INSTANCE;
    }
}

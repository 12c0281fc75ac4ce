/*
 * Builds the body of a two-button dialog in Jetpack Compose by emitting layout nodes straight
 * through the Composer: an outer column holding a bold centered title, a 15dp spacer, an optional
 * message block, then a row with the primary and secondary action chips. The message block takes
 * one of two shapes chosen by badged and is left out when the list is empty. Each node follows one
 * sequence: start a reusable node, create it on first composition or reuse it later, then set its
 * measure policy and composition locals, its key hash and its materialized modifier before any
 * child is emitted.
 */
package com.calnonia.yuliyuli.ui.widgets.dialog;

import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.r1_2;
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
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import com.calnonia.yuliyuli.ui.city.planet.PlanetUtils;

import java.util.List;

import app.ui.theme.ColorPalette;

/**
 * Instances are handed to Compose as a two-argument function; each call emits the dialog content
 * from the captured values, so new text or buttons need a new instance.
 */
public final class DualActionDialogContent implements kotlin.jvm.functions.Function2 {
    /**
     * Its text, backgroundColor, contentColor and onClick are read on every composition and drawn
     * as the first chip of the button row.
     */
    public final XinyuComposeDialogButton primaryAction;
    /**
     * Drawn once at the top: white, bold, 15sp, centered.
     */
    public final String title;
    /**
     * Read the same way as the primary action and drawn as the second chip, after the first.
     */
    public final XinyuComposeDialogButton secondaryAction;
    /**
     * Must not be null, as isEmpty is called on it; an empty list drops the whole message block,
     * and each entry becomes one Text in list order.
     */
    public final List<String> messages;
    // When set, the messages are shown left-aligned next to a "!" badge; otherwise they are centered.
    public final boolean badged;

    /**
     * Stores the references as given; nothing is checked here, so a null list or button throws
     * only once invoke reaches it.
     */
    public DualActionDialogContent(String title, List<String> messages, boolean badged, XinyuComposeDialogButton primaryAction, XinyuComposeDialogButton secondaryAction) {
        this.title = title;
        this.messages = messages;
        this.badged = badged;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return kotlin.Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int changed) {
        // Runs the body unless the low two change bits equal 2 and the composer allows skipping;
        // for changed = 6, 6 & 3 = 2, so a skipping composer jumps to the group end, while changed
        // = 5 gives 1 and the body runs.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            // Trace events are only recorded while a trace is in progress; the string is the label
            // reported for this group.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(261839500, changed, -1, "com.calnonia.yuliyuli.ui.widgets.dialog.XinyuComposeDualActionDialog.<anonymous>.<anonymous>.<anonymous> (XinyuComposeDualActionDialog.kt:80)");
            }
            Modifier paddedModifier = androidx.compose.foundation.layout.o.B(Modifier.Companion, Dp.constructor_impl(16), Dp.constructor_impl(20));
            jb.e_2 verticalArrangement = androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop();
            Alignment.Companion alignment = Alignment.Companion;
            // The outer column stacks its children from the top and aligns them to the start edge;
            // its modifier comes from o.B with 16dp and 20dp.
            MeasurePolicy columnPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(verticalArrangement, alignment.getStart(), composer, 0);
            // The composite key hash is a long; Long.hashCode folds it into an int by XOR of its
            // upper and lower 32 bits.
            int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, paddedModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            kotlin.jvm.functions.Function0 constructor = nodeCompanion.getConstructor();
            // No node can be built without an applier, so invalidApplier is called before the node
            // is started.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // On first composition the composer is inserting and creates the node with the
            // ComposeUiNode constructor; on later passes it reuses the node at this slot, so the
            // same nodes must be emitted in the same order every time.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer columnUpdater = Updater.constructor_impl(composer);
            // Measure policy and locals go in first, then the key hash; the setter returned for
            // the modifier is applied with the materialized modifier last.
            XMC.Base.Interface.ComposeHelpers.setMeasurePolicyAndLocals(nodeCompanion, columnUpdater, columnPolicy, columnUpdater, currentCompositionLocalMap);
            kotlin.jvm.functions.Function2 setColumnModifier = XMC.Base.Interface.ComposeHelpers.initKeyHashAndModifier(nodeCompanion, columnUpdater, columnKeyHash, columnUpdater);
            Updater.set_impl_2(columnUpdater, materialized, setColumnModifier);
            Modifier fullWidth = SizeKt.d(Modifier.Companion, 1.0f);
            long titleColor = Color.Companion.getWhite_0d7_KjU();
            long titleSize = TextUnitKt.getSp(15);
            FontWeight bold = FontWeight.Companion.getBold();
            TextAlign titleAlign = TextAlign.box_impl(TextAlign.Companion.getCenter_e0LSkKk());
            // Title text in white, bold 15sp, centered, with the fullWidth modifier.
            TextKt.Text_Nvy7gAk(this.title, fullWidth, titleColor, null, titleSize, null, bold, null, 0L, null, titleAlign, 0L, 0, false, 0, 0, null, null, composer, 1597872, 0, 261032);
            // This 15dp spacer after the title is emitted even when there are no messages.
            SpacerKt.Spacer(SizeKt.f(Modifier.Companion, Dp.constructor_impl(15)), composer, 6);
            // Replace group around the optional message block, ended after both branches, so the
            // slots that follow line up whether or not messages are shown.
            composer.startReplaceGroup(-1080366399);
            List<String> list = this.messages;
            if (!list.isEmpty()) {
                // Badged shape: a row holding the "!" badge box, a spacer and a column of
                // messages.
                if (this.badged) {
                    // Each branch opens its own replace group with a distinct key, so flipping
                    // badged between compositions swaps the content instead of reusing slots laid
                    // out for the other shape.
                    composer.startReplaceGroup(868422533);
                    Modifier rowModifier = SizeKt.d(Modifier.Companion, 1.0f);
                    // Row children start at the leading edge and align to the top, so the badge
                    // lines up with the top of the first message.
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getStart(), alignment.getTop(), composer, 54);
                    int rowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
                    CompositionLocalMap currentCompositionLocalMap2 = composer.getCurrentCompositionLocalMap();
                    Modifier materialized2 = ComposedModifierKt.materializeModifier(composer, rowModifier);
                    kotlin.jvm.functions.Function0 constructor2 = nodeCompanion.getConstructor();
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor2);
                    } else {
                        composer.useNode();
                    }
                    Composer rowUpdater = Updater.constructor_impl(composer);
                    XMC.Base.Interface.ComposeHelpers.setMeasurePolicyAndLocals(nodeCompanion, rowUpdater, rowPolicy, rowUpdater, currentCompositionLocalMap2);
                    kotlin.jvm.functions.Function2 setRowModifier = XMC.Base.Interface.ComposeHelpers.initKeyHashAndModifier(nodeCompanion, rowUpdater, rowKeyHash, rowUpdater);
                    Updater.set_impl_2(rowUpdater, materialized2, setRowModifier);
                    // "!" badge in front of the messages
                    Modifier clippedBadge = ClipKt.clip(SizeKt.n(Modifier.Companion, Dp.constructor_impl(20)), c0.i.a);
                    Modifier badgeModifier = androidx.compose.foundation.j_2.e(ColorPalette.SwatchL, clippedBadge);
                    Alignment center = alignment.getCenter();
                    MeasurePolicy boxPolicy = androidx.compose.foundation.layout.BoxKt.c(center, false);
                    int boxKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
                    CompositionLocalMap currentCompositionLocalMap3 = composer.getCurrentCompositionLocalMap();
                    Modifier materialized3 = ComposedModifierKt.materializeModifier(composer, badgeModifier);
                    kotlin.jvm.functions.Function0 constructor3 = nodeCompanion.getConstructor();
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor3);
                    } else {
                        composer.useNode();
                    }
                    Composer boxUpdater = Updater.constructor_impl(composer);
                    XMC.Base.Interface.ComposeHelpers.setMeasurePolicyAndLocals(nodeCompanion, boxUpdater, boxPolicy, boxUpdater, currentCompositionLocalMap3);
                    kotlin.jvm.functions.Function2 setBoxModifier = XMC.Base.Interface.ComposeHelpers.initKeyHashAndModifier(nodeCompanion, boxUpdater, boxKeyHash, boxUpdater);
                    Updater.set_impl_2(boxUpdater, materialized3, setBoxModifier);
                    long badgeTextColor = Color.Companion.getWhite_0d7_KjU();
                    long badgeTextSize = TextUnitKt.getSp(12);
                    FontWeight bold2 = FontWeight.Companion.getBold();
                    // The badge text is a white, bold 12sp "!" with no modifier of its own.
                    TextKt.Text_Nvy7gAk("!", null, badgeTextColor, null, badgeTextSize, null, bold2, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1597830, 0, 262058);
                    // Closes the box, so the spacer and message column that follow become children
                    // of the row rather than of the badge.
                    composer.endNode();
                    SpacerKt.Spacer(SizeKt.n(Modifier.Companion, Dp.constructor_impl(4)), composer, 6);
                    if (!(1.0f > 0.0f)) {
                        a0.a_2.a("invalid weight; must be greater than zero");
                    }
                    // The message column gets its modifier from PlanetUtils.weightModifier with
                    // 1.0f and true, the same values the chips pass to LayoutWeightElement.
                    Modifier messagesModifier = PlanetUtils.weightModifier(1.0f, true, Modifier.Companion);
                    MeasurePolicy messagesPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(verticalArrangement, alignment.getStart(), composer, 0);
                    int messagesKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
                    CompositionLocalMap currentCompositionLocalMap4 = composer.getCurrentCompositionLocalMap();
                    Modifier materialized4 = ComposedModifierKt.materializeModifier(composer, messagesModifier);
                    kotlin.jvm.functions.Function0 constructor4 = nodeCompanion.getConstructor();
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor4);
                    } else {
                        composer.useNode();
                    }
                    Composer messagesUpdater = Updater.constructor_impl(composer);
                    XMC.Base.Interface.ComposeHelpers.setMeasurePolicyAndLocals(nodeCompanion, messagesUpdater, messagesPolicy, messagesUpdater, currentCompositionLocalMap4);
                    kotlin.jvm.functions.Function2 setMessagesModifier = XMC.Base.Interface.ComposeHelpers.initKeyHashAndModifier(nodeCompanion, messagesUpdater, messagesKeyHash, messagesUpdater);
                    Updater.set_impl_2(messagesUpdater, materialized4, setMessagesModifier);
                    // Groups the message loop so a change in the number of messages stays inside
                    // this group.
                    composer.startReplaceGroup(-1020936373);
                    List<String> badgedMessages = list;
                    int index = 0;
                    // index counts items alongside the for-each; if it ever wraps past
                    // Int.MAX_VALUE to a negative value, throwIndexOverflow throws instead of
                    // emitting.
                    for (Object element : badgedMessages) {
                        int nextIndex = index + 1;
                        if (index >= 0) {
                            String message = (String) element;
                            // Per-item group wraps only the conditional call, so the first item,
                            // which skips it, and later items keep matching slot layouts.
                            composer.startReplaceGroup(-1020934515);
                            // a_2.t is called with 8 before every message but the first; three
                            // messages give calls at index 1 and 2, two in all.
                            if (index > 0) {
                                androidx.compose.ui.input.pointer.a_2.t(8, Modifier.Companion, composer, 6);
                            }
                            composer.endReplaceGroup();
                            long messageColor = Color.Companion.getWhite_0d7_KjU();
                            long messageSize = TextUnitKt.getSp(12);
                            long lineHeight = TextUnitKt.getSp(17);
                            // Message text: white 12sp with a 17sp line height, in the default
                            // start alignment.
                            TextKt.Text_Nvy7gAk(message, null, messageColor, null, messageSize, null, null, null, 0L, null, null, lineHeight, 0, false, 0, 0, null, null, composer, 24960, 48, 260074);
                            index = nextIndex;
                        } else {
                            kotlin.collections.CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                    }
                    composer.endReplaceGroup();
                    // Closes the message column, then the row, in the reverse order they were
                    // opened.
                    composer.endNode();
                    composer.endNode();
                    composer.endReplaceGroup();
                } else {
                    // Centered shape: a single column whose children are centered horizontally.
                    composer.startReplaceGroup(870271528);
                    Modifier centeredModifier = SizeKt.d(Modifier.Companion, 1.0f);
                    MeasurePolicy centeredPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(verticalArrangement, alignment.getCenterHorizontally(), composer, 48);
                    int centeredKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
                    CompositionLocalMap currentCompositionLocalMap5 = composer.getCurrentCompositionLocalMap();
                    Modifier materialized5 = ComposedModifierKt.materializeModifier(composer, centeredModifier);
                    kotlin.jvm.functions.Function0 constructor5 = nodeCompanion.getConstructor();
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor5);
                    } else {
                        composer.useNode();
                    }
                    Composer centeredUpdater = Updater.constructor_impl(composer);
                    XMC.Base.Interface.ComposeHelpers.setMeasurePolicyAndLocals(nodeCompanion, centeredUpdater, centeredPolicy, centeredUpdater, currentCompositionLocalMap5);
                    kotlin.jvm.functions.Function2 setCenteredModifier = XMC.Base.Interface.ComposeHelpers.initKeyHashAndModifier(nodeCompanion, centeredUpdater, centeredKeyHash, centeredUpdater);
                    Updater.set_impl_2(centeredUpdater, materialized5, setCenteredModifier);
                    composer.startReplaceGroup(-684451018);
                    List<String> centeredMessages = list;
                    int index = 0;
                    for (Object element : centeredMessages) {
                        int nextIndex = index + 1;
                        if (index >= 0) {
                            String message = (String) element;
                            composer.startReplaceGroup(-684449402);
                            if (index > 0) {
                                androidx.compose.ui.input.pointer.a_2.t(8, Modifier.Companion, composer, 6);
                            }
                            composer.endReplaceGroup();
                            long messageColor = Color.Companion.getWhite_0d7_KjU();
                            long messageSize = TextUnitKt.getSp(12);
                            TextAlign messageAlign = TextAlign.box_impl(TextAlign.Companion.getCenter_e0LSkKk());
                            long lineHeight = TextUnitKt.getSp(17);
                            // Same 12sp white text and 17sp line height as the badged shape, but
                            // each message also gets center alignment and the modifier from
                            // SizeKt.d with 1.0f.
                            TextKt.Text_Nvy7gAk(message, SizeKt.d(Modifier.Companion, 1.0f), messageColor, null, messageSize, null, null, null, 0L, null, messageAlign, lineHeight, 0, false, 0, 0, null, null, composer, 25008, 48, 259048);
                            index = nextIndex;
                        } else {
                            kotlin.collections.CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                    }
                    composer.endReplaceGroup();
                    // Only one node was opened in this branch, so one endNode closes it.
                    composer.endNode();
                    composer.endReplaceGroup();
                }
            }
            composer.endReplaceGroup();
            // Whatever the message block produced, a_2.t is called with 22 before the button row.
            androidx.compose.ui.input.pointer.a_2.t(22, Modifier.Companion, composer, 6);
            Modifier buttonRowModifier = SizeKt.d(Modifier.Companion, 1.0f);
            bg.d_2 startArrangement = androidx.compose.foundation.layout.Arrangement.INSTANCE.getStart();
            // The button row is top-aligned and its arrangement comes from m_2.g with 16dp.
            MeasurePolicy buttonRowPolicy = RowKt.rowMeasurePolicy(androidx.compose.foundation.layout.m_2.g(Dp.constructor_impl(16)), Alignment.Companion.getTop(), composer, 6);
            int buttonRowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap6 = composer.getCurrentCompositionLocalMap();
            Modifier materialized6 = ComposedModifierKt.materializeModifier(composer, buttonRowModifier);
            ComposeUiNode.Companion nodeCompanion2 = ComposeUiNode.Companion;
            kotlin.jvm.functions.Function0 constructor6 = nodeCompanion2.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor6);
            } else {
                composer.useNode();
            }
            Composer buttonRowUpdater = Updater.constructor_impl(composer);
            XMC.Base.Interface.ComposeHelpers.setMeasurePolicyAndLocals(nodeCompanion2, buttonRowUpdater, buttonRowPolicy, buttonRowUpdater, currentCompositionLocalMap6);
            kotlin.jvm.functions.Function2 setButtonRowModifier = XMC.Base.Interface.ComposeHelpers.initKeyHashAndModifier(nodeCompanion2, buttonRowUpdater, buttonRowKeyHash, buttonRowUpdater);
            Updater.set_impl_2(buttonRowUpdater, materialized6, setButtonRowModifier);
            // Primary chip first: its text, colors and onClick are passed unchanged, with a
            // LayoutWeightElement of 1.0f and fill true.
            XinyuComposeDialogButton primary = this.primaryAction;
            String primaryText = primary.text;
            long primaryBackground = primary.backgroundColor;
            long primaryContent = primary.contentColor;
            Modifier modifierCompanion = Modifier.Companion;
            int i = 1;
            if (!(1.0f > 0.0f)) {
                a0.a_2.a("invalid weight; must be greater than zero");
            }
            DualActionDialogKt.DialogActionChip(primaryText, primaryBackground, primaryContent, primary.onClick, modifierCompanion.then(new LayoutWeightElement(1.0f, true)), composer);
            XinyuComposeDialogButton secondary = this.secondaryAction;
            String secondaryText = secondary.text;
            long secondaryBackground = secondary.backgroundColor;
            long secondaryContent = secondary.contentColor;
            if (1.0f > 0.0f) {
                i = 1;
            } else {
                a0.a_2.a("invalid weight; must be greater than zero");
            }
            // The secondary chip gets the int 1 held in i, widened to 1.0f, so both chips have
            // equal weight and split the width left after unweighted content evenly.
            DualActionDialogKt.DialogActionChip(secondaryText, secondaryBackground, secondaryContent, secondary.onClick, modifierCompanion.then(new LayoutWeightElement(i, true)), composer);
            if (r1_2.z(composer)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipped, nothing is emitted and the composer keeps the nodes from the previous
            // composition for this group.
            composer.skipToGroupEnd();
        }
    }
}

/*
 * Draws the data-consent screen with Jetpack Compose: a title, a scrollable body text and a row of
 * one or two action buttons, all filled from a DataConsentRsp with built-in fallback strings.
 * DataConsentScreen emits the layout nodes and calls DataConsentActionButton_DTcfvLk once for each
 * button. The public wrappers re-enter these private functions with bit 0 of the change flags set.
 * Each function follows the same order: start a restart group, fold per-argument change bits into
 * a dirty mask, skip when nothing changed or otherwise emit nodes, then hand the group's scope a
 * restart callback.
 */
package com.calnonia.yuliyuli.ui.profile.consent;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.a0_2;
import androidx.compose.foundation.j_2;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.o;
import androidx.compose.foundation.layout.p0;
import androidx.compose.foundation.layout.v_2;
import androidx.compose.foundation.layout.w2_2;
import androidx.compose.foundation.layout.x1_2;
import androidx.compose.foundation.r1_2;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.pl;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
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
import androidx.compose.ui.text.style.TextOverflow;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import c0.i;

import com.calnonia.yuliyuli.data.bean.DataConsentRsp;


/**
 * Holds only static composables and keeps no instance state, so all data reaches the screen
 * through parameters.
 */
public abstract class DataConsentComposables {
    /**
     * Draws one clickable button as a box with a centered label. The box's modifier chain combines
     * the caller's modifier with 44 dp, 8 dp, the background color, onClick and a 12 dp value. The
     * label is 15 sp, medium weight, one line, and ellipsized when it is too long. Bit 3 of
     * defaultMask (value 8) replaces the modifier with Modifier.Companion; the other default bits
     * only mark their argument as static.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final void DataConsentActionButton_DTcfvLk(String text, long backgroundColor, long textColor,
            Modifier modifier, kotlin.jvm.functions.Function0 onClick, Composer composer, int changed, int defaultMask) {
        Composer startedComposer = composer.startRestartGroup(-2120836860);
        int dirty;
        // Each argument owns a three-bit group in changed and dirty: text at bits 1-3,
        // backgroundColor at 4-6, textColor at 7-9, modifier at 10-12 and onClick at 13-15. A 4 in
        // a group means the value differs from the last composition, a 2 means it matches, and 6
        // means a defaulted argument treated as static.
        if ((defaultMask & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (startedComposer.changed(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((defaultMask & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= startedComposer.changed(backgroundColor) ? 32 : 16;
        }
        if ((defaultMask & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= startedComposer.changed(textColor) ? 256 : 128;
        }
        int modifierDefault = defaultMask & 8;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty |= 0xc00;
            currentModifier = modifier;
        } else if ((changed & 0xc00) == 0) {
            currentModifier = modifier;
            dirty |= startedComposer.changed(modifier) ? 2048 : 1024;
        } else {
            currentModifier = modifier;
        }
        if ((defaultMask & 0x10) != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= startedComposer.changedInstance(onClick) ? 16384 : 8192;
        }
        // 0x2493 selects bit 0 plus the low bit of each group, and the result equals 0x2492 (9362)
        // only when bit 0 is clear and all five groups hold 2 or 6. For example, text reported as
        // changed puts 4 in its group, leaves bit 1 clear and forces a redraw.
        if ((dirty & 0x2493) == 9362 && startedComposer.getSkipping()) {
            startedComposer.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                currentModifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2120836860, dirty, -1,
                        "com.calnonia.yuliyuli.ui.profile.consent.DataConsentActionButton (DataConsentActivity.kt:364)");
            }
            Modifier boxModifier = o.C(a0_2.d(j_2.e(backgroundColor,
                    ClipKt.clip(w2_2.f(currentModifier, Dp.constructor_impl(44)), i.a(Dp.constructor_impl(8)))), false,
                    null, onClick, 15), Dp.constructor_impl(12), 0.0F, 2);
            MeasurePolicy measurePolicy = v_2.c(Alignment.Companion.getCenter(), false);
            // The key hash, local map and materialized modifier are read before startReusableNode
            // so they describe this position in the composition; the updater calls below then
            // write them into the node.
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(startedComposer, 0));
            CompositionLocalMap currentCompositionLocalMap = startedComposer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(startedComposer, boxModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            kotlin.jvm.functions.Function0 constructor = nodeCompanion.getConstructor();
            // A null applier means this code is running outside a UI composition, and
            // invalidApplier reports that before any node work starts.
            if (startedComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startedComposer.startReusableNode();
            // On first composition the node is built from the constructor; on recomposition the
            // node already in this slot is reused, so the updater writes only values that changed.
            if (startedComposer.getInserting()) {
                startedComposer.createNode(constructor);
            } else {
                startedComposer.useNode();
            }
            Composer boxUpdater = Updater.constructor_impl(startedComposer);
            XMC.Base.Interface.a_2.B(nodeCompanion, boxUpdater, measurePolicy, boxUpdater, currentCompositionLocalMap);
            Updater.set_impl_2(boxUpdater, materializedModifier,
                    XMC.Base.Interface.a_2.j(nodeCompanion, boxUpdater, compositeKeyHash, boxUpdater));
            long sp = TextUnitKt.getSp(15);
            FontWeight medium = FontWeight.Companion.getMedium();
            int ellipsis = TextOverflow.Companion.getEllipsis_gIe3tQ8();
            // The flags pass the caller's change bits through. dirty & 0xe keeps text's group at
            // bits 1-3 and dirty & 0x380 keeps textColor's group at bits 7-9, which line up with
            // Text's first and third parameters. 0x6000 and 0x180000 mark the font size and font
            // weight groups as static.
            TextKt.Text_Nvy7gAk(text, null, textColor, null, sp, null, medium, null, 0L, null,
                    TextAlign.box_impl(TextAlign.Companion.getCenter_e0LSkKk()), 0L, ellipsis, false, 1, 0,
                    null, null, startedComposer, dirty & 0xe | 0x186000 | dirty & 0x380, 24960, 240554);
            // Closes the box node opened above; the label is its only child.
            startedComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // endRestartGroup returns null when this group needs no restart scope. Otherwise the scope
        // receives a DialogContentLambda built from the same arguments plus the original changed
        // and defaultMask values.
        ScopeUpdateScope endRestartGroup = startedComposer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new DialogContentLambda(text, backgroundColor, textColor, currentModifier,
                    onClick, changed, defaultMask));
        }
    }

    /**
     * Draws the whole screen from dataConsentRsp, which is null while nothing has loaded. Text
     * fields that are null or blank fall back to built-in strings, and loadFailed chooses which
     * fallback the title and body show. The change groups are dataConsentRsp at bits 1-3,
     * loadFailed at 4-6, onDisagree at 7-9, onAgree at 10-12 and onRetry at 13-15; callbacks are
     * compared by instance.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final void DataConsentScreen(DataConsentRsp dataConsentRsp, boolean loadFailed, kotlin.jvm.functions.Function0 onDisagree,
            kotlin.jvm.functions.Function0 onAgree, kotlin.jvm.functions.Function0 onRetry, Composer composer, int changed) {
        Composer startedComposer = composer.startRestartGroup(53226173);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (startedComposer.changed(dataConsentRsp) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= startedComposer.changed(loadFailed) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= startedComposer.changedInstance(onDisagree) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= startedComposer.changedInstance(onAgree) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= startedComposer.changedInstance(onRetry) ? 16384 : 8192;
        }
        // Uses the same skip rule as the button: 9362 requires each of the five groups to report
        // unchanged and bit 0 to be clear.
        if ((dirty & 0x2493) == 9362 && startedComposer.getSkipping()) {
            startedComposer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(53226173, dirty, -1,
                        "com.calnonia.yuliyuli.ui.profile.consent.DataConsentScreen (DataConsentActivity.kt:285)");
            }
            // The column modifier combines the palette background, the modifier held in
            // fillMaxSize and the 24 dp value in horizontalPadding. horizontalPadding is reused
            // below in the body box's modifier.
            Modifier modifier = Modifier.Companion;
            p0 fillMaxSize = w2_2.c;
            Modifier fullModifier = modifier.then(fillMaxSize);
            Modifier backgroundModifier = o.u(o.F(j_2.e(app.ui.theme.ColorPalette.background, fullModifier)));
            float horizontalPadding = 24;
            Modifier columnModifier = o.C(backgroundModifier, Dp.constructor_impl(horizontalPadding), 0.0F, 2);
            jb.e_2 verticalArrangement = androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop();
            Alignment.Companion alignment = Alignment.Companion;
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, alignment.getStart(),
                    startedComposer, 0);
            int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(startedComposer, 0));
            CompositionLocalMap columnLocalMap = startedComposer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(startedComposer, columnModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            kotlin.jvm.functions.Function0 columnConstructor = nodeCompanion.getConstructor();
            if (startedComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startedComposer.startReusableNode();
            if (startedComposer.getInserting()) {
                startedComposer.createNode(columnConstructor);
            } else {
                startedComposer.useNode();
            }
            Composer columnUpdater = Updater.constructor_impl(startedComposer);
            XMC.Base.Interface.a_2.B(nodeCompanion, columnUpdater, columnPolicy, columnUpdater, columnLocalMap);
            Updater.set_impl_2(columnUpdater, columnMaterialized,
                    XMC.Base.Interface.a_2.j(nodeCompanion, columnUpdater, columnKeyHash, columnUpdater));
            // Use the server title unless it is missing or blank
            String title;
            // Traces: a title of "   " is blank, becomes null and drops to the fallbacks. A null
            // response with loadFailed true gives the first built-in string, and any other case
            // without a usable title gives the second. A non-blank server title leaves the block
            // early through break resolveTitle.
            resolveTitle: {
                if (dataConsentRsp != null) {
                    title = dataConsentRsp.getTitle();
                    if (title != null) {
                        if (kotlin.text.StringsKt.isBlank(title)) {
                            title = null;
                        }
                        if (title != null) {
                            break resolveTitle;
                        }
                    }
                }
                if (loadFailed) {
                    title = "\u52a0\u8f7d\u5931\u8d25";
                } else {
                    title = "\u5355\u72ec\u660e\u793a\u6388\u6743\u544a\u77e5";
                }
            }
            // The title is white, 20 sp semi-bold and centered, with a 26 sp line height; its
            // modifier carries a 1.0F fraction and a 68 dp value.
            Modifier titleModifier = o.E(w2_2.d(modifier, 1.0F), 0.0F, Dp.constructor_impl(68), 0.0F, 0.0F, 13);
            Color.Companion colors = Color.Companion;
            long white = colors.getWhite_0d7_KjU();
            long titleSize = TextUnitKt.getSp(20);
            FontWeight semiBold = FontWeight.Companion.getSemiBold();
            long titleLineHeight = TextUnitKt.getSp(26);
            TextKt.Text_Nvy7gAk(title, titleModifier, white, null, titleSize, null, semiBold, null, 0L, null,
                    TextAlign.box_impl(TextAlign.Companion.getCenter_e0LSkKk()), titleLineHeight, 0, false, 0, 0,
                    null, null, startedComposer, 1597872, 48, 258984);
            if (!(1.0F > 0.0)) {
                a0.a_2.a("invalid weight; must be greater than zero");
            }
            Modifier boxModifier = o.E(w2_2.d(modifier.then(new x1_2(1.0F, true)), 1.0F), 0.0F,
                    Dp.constructor_impl(28), 0.0F, Dp.constructor_impl(horizontalPadding), 5);
            MeasurePolicy boxPolicy = v_2.c(alignment.getTopStart(), false);
            int boxKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(startedComposer, 0));
            CompositionLocalMap boxLocalMap = startedComposer.getCurrentCompositionLocalMap();
            Modifier boxMaterialized = ComposedModifierKt.materializeModifier(startedComposer, boxModifier);
            kotlin.jvm.functions.Function0 boxConstructor = nodeCompanion.getConstructor();
            if (startedComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startedComposer.startReusableNode();
            if (startedComposer.getInserting()) {
                startedComposer.createNode(boxConstructor);
            } else {
                startedComposer.useNode();
            }
            Composer boxUpdater = Updater.constructor_impl(startedComposer);
            XMC.Base.Interface.a_2.B(nodeCompanion, boxUpdater, boxPolicy, boxUpdater, boxLocalMap);
            Updater.set_impl_2(boxUpdater, boxMaterialized,
                    XMC.Base.Interface.a_2.j(nodeCompanion, boxUpdater, boxKeyHash, boxUpdater));
            // A missing body becomes an empty string so that isBlank can run on it. A blank body
            // then shows a built-in error string when loadFailed is true and stays empty
            // otherwise, so a screen that is still loading shows no body text.
            String content;
            if (dataConsentRsp != null) {
                content = dataConsentRsp.getContent();
            } else {
                content = null;
            }
            String emptyContent = "";
            if (content == null) {
                content = "";
            }
            // The scroll state comes from rememberScrollState starting at 0, so the offset
            // survives recompositions of a long consent text.
            TextKt.Text_Nvy7gAk(kotlin.text.StringsKt.isBlank(content)
                    ? loadFailed ? "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5" : emptyContent
                    : content, ScrollKt.a(modifier.then(fillMaxSize), ScrollKt.rememberScrollState(0, startedComposer, 0, 1),
                            true),
                    colors.getWhite_0d7_KjU(), null, TextUnitKt.getSp(14), null, null, null, 0L, null, null,
                    TextUnitKt.getSp(23), 0, false, 0, 0, null, null, startedComposer, 24960, 48, 260072);
            // Closes the body box; the button row below is emitted after it as a sibling.
            startedComposer.endNode();
            // The row uses an 18 dp value for its arrangement and a 32 dp value in its modifier,
            // and aligns its children to the top.
            Modifier rowModifier = o.E(w2_2.d(modifier, 1.0F), 0.0F, 0.0F, 0.0F, Dp.constructor_impl(32), 7);
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(androidx.compose.foundation.layout.m_2.g(Dp.constructor_impl(18)), alignment.getTop(),
                    startedComposer, 6);
            int rowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(startedComposer, 0));
            CompositionLocalMap rowLocalMap = startedComposer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(startedComposer, rowModifier);
            kotlin.jvm.functions.Function0 rowConstructor = nodeCompanion.getConstructor();
            if (startedComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startedComposer.startReusableNode();
            if (startedComposer.getInserting()) {
                startedComposer.createNode(rowConstructor);
            } else {
                startedComposer.useNode();
            }
            Composer rowUpdater = Updater.constructor_impl(startedComposer);
            XMC.Base.Interface.a_2.B(nodeCompanion, rowUpdater, rowPolicy, rowUpdater, rowLocalMap);
            Updater.set_impl_2(rowUpdater, rowMaterialized,
                    XMC.Base.Interface.a_2.j(nodeCompanion, rowUpdater, rowKeyHash, rowUpdater));
            // The replace group wraps the conditional disagree button, so showing or hiding it
            // does not shift the slot positions of the agree button that follows.
            startedComposer.startReplaceGroup(-1052892896);
            float maxWeight = Float.MAX_VALUE;
            // The disagree button is only shown once the consent text has loaded
            if (dataConsentRsp != null) {
                // A blank or missing disagreeButton text falls back to a built-in label; the
                // button is white with accent-colored text and gets weight 1.0.
                String disagreeButton = dataConsentRsp.getDisagreeButton();
                if (disagreeButton != null) {
                    if (kotlin.text.StringsKt.isBlank(disagreeButton)) {
                        disagreeButton = null;
                    }
                    if (disagreeButton == null) {
                        disagreeButton = "\u4e0d\u540c\u610f";
                    }
                } else {
                    disagreeButton = "\u4e0d\u540c\u610f";
                }
                long disagreeBackground = colors.getWhite_0d7_KjU();
                long accentColor = app.ui.theme.ColorPalette.accent;
                if (!(1.0F > 0.0)) {
                    a0.a_2.a("invalid weight; must be greater than zero");
                }
                // Shifting dirty left by 6 moves onDisagree's group from bits 7-9 to bits 13-15,
                // where the button expects onClick, and 0x1b0 marks both color groups as static.
                // Example: a changed onDisagree (4 << 7 = 0x200) becomes 0x8000, which is 4 in the
                // onClick group. The text group stays 0 because the label is computed here at
                // runtime.
                DataConsentActionButton_DTcfvLk(disagreeButton, disagreeBackground, accentColor,
                        modifier.then(new x1_2(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F, true)), onDisagree,
                        startedComposer, dirty << 6 & 0xe000 | 0x1b0, 0);
            }
            startedComposer.endReplaceGroup();
            String agreeButton;
            // With no data loaded, this slot shows a built-in retry label. Otherwise the server
            // label is used, falling back to a built-in string when it is missing or blank.
            if (dataConsentRsp == null) {
                agreeButton = "\u91cd\u8bd5";
            } else {
                agreeButton = dataConsentRsp.getAgreeButton();
                if (agreeButton != null) {
                    if (kotlin.text.StringsKt.isBlank(agreeButton)) {
                        agreeButton = null;
                    }
                    if (agreeButton == null) {
                        agreeButton = "\u540c\u610f\u5e76\u7ee7\u7eed";
                    }
                } else {
                    agreeButton = "\u540c\u610f\u5e76\u7ee7\u7eed";
                }
            }
            long accentColor = app.ui.theme.ColorPalette.accent;
            long agreeTextColor = colors.getWhite_0d7_KjU();
            // agreeWeight is 1.0 when this button stands alone and 1.48 when it shares the row
            // with the disagree button's 1.0.
            float agreeWeight;
            if (dataConsentRsp == null) {
                agreeWeight = 1.0F;
            } else {
                agreeWeight = 1.48F;
            }
            // The check guards the weight passed to x1_2 below, which is also capped at
            // Float.MAX_VALUE; neither branch is taken for 1.0 or 1.48. The call passes 432
            // (0x1b0), which marks both color groups static and leaves text and onClick uncertain
            // because both are chosen at runtime.
            if (!(agreeWeight > 0.0)) {
                a0.a_2.a("invalid weight; must be greater than zero");
            }
            // Without loaded consent data the main button retries instead of agreeing
            DataConsentActionButton_DTcfvLk(agreeButton, accentColor, agreeTextColor,
                    modifier.then(new x1_2(!(agreeWeight > Float.MAX_VALUE) ? agreeWeight : maxWeight, true)),
                    dataConsentRsp == null ? onRetry : onAgree, startedComposer, 432, 0);
            if (r1_2.z(startedComposer)) {
                ComposerKt.traceEventEnd();
            }
        }
        // When a restart scope exists, it receives a pl built from the same five arguments and the
        // original changed value.
        ScopeUpdateScope endRestartGroup = startedComposer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new pl(dataConsentRsp, loadFailed, onDisagree, onAgree, onRetry, changed));
        }
    }

    /**
     * Entry used when the button is restarted. changed | 1 sets bit 0, the bit that the 0x2493
     * skip mask tests, and the result goes through updateChangedFlags before the private body
     * runs.
     */
    public static void DataConsentActionButton(String text, long backgroundColor, long textColor, Modifier modifier,
            kotlin.jvm.functions.Function0 onClick, Composer composer, int changed, int defaultMask) {
        DataConsentActionButton_DTcfvLk(text, backgroundColor, textColor, modifier, onClick, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultMask);
    }

    /**
     * Restart entry for the screen: it sets bit 0 of changed the same way and passes the flags
     * through updateChangedFlags before calling DataConsentScreen.
     */
    public static void restartDataConsentScreen(DataConsentRsp dataConsentRsp, boolean loadFailed, kotlin.jvm.functions.Function0 onDisagree,
            kotlin.jvm.functions.Function0 onAgree, kotlin.jvm.functions.Function0 onRetry, Composer composer, int changed) {
        DataConsentScreen(dataConsentRsp, loadFailed, onDisagree, onAgree, onRetry, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1));
    }

    /**
     * Entry for callers with no change information: changed = 0 leaves every group uncertain, so
     * the composer compares each argument itself before deciding to skip.
     */
    public static final void DataConsentScreenDefault(DataConsentRsp dataConsentRsp, boolean loadFailed,
            kotlin.jvm.functions.Function0 onDisagree, kotlin.jvm.functions.Function0 onAgree, kotlin.jvm.functions.Function0 onRetry, Composer composer) {
        DataConsentScreen(dataConsentRsp, loadFailed, onDisagree, onAgree, onRetry, composer, 0);
    }
}

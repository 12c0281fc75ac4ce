/*
 * A singleton composable lambda that emits a small vertical block built from two layout nodes. The
 * outer node uses a column measure policy with top arrangement and horizontal centring. Inside it
 * sit a 28 dp box clipped to Shapes.icon with AppColors.accent, holding the AppIcons.newSave icon
 * tinted white, then a white 12 sp medium-weight label from R.string.archive_new_save, then a 12
 * dp spacer. Each node follows the same order: gather the key hash, locals and materialized
 * modifier, start or reuse the node, write those values, emit the children, then end the node.
 */
package com.calnonia.yuliyuli.ui.mine.archivemanager;

import androidx.compose.foundation.layout.f0_2;
import androidx.compose.foundation.layout.v_2;
import androidx.compose.foundation.layout.w2_2;
import androidx.compose.foundation.layout.y2_2;
import androidx.compose.material3.cl;
import androidx.compose.material3.e9_2;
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
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import com.calnonia.yuliyuli.R;

import XMC.Base.Interface.Outlined;

import icons.AppIcons;
import kotlin.Unit;
import shape.Shapes;
import theme.AppColors;

public final class ArchiveNewSaveButtonLambda implements kotlin.jvm.functions.Function2 {
    public static final ArchiveNewSaveButtonLambda instance =
        new ArchiveNewSaveButtonLambda();

    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int changed) {
        // Returns early with the group reused when inputs are unchanged and the composer is
        // skipping.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                -1763600308, changed, -1,
                "com.calnonia.yuliyuli.ui.mine.archivemanager.ComposableSingletons$ArchiveManagerScreenKt.lambda-1.<anonymous> (ArchiveManagerScreen.kt:726)"
            );
        }
        final Modifier.Companion modifierCompanion =
            Modifier.Companion;
        final Modifier fillMaxWidth =
            w2_2.d(modifierCompanion, 1f);
        final Alignment.Companion alignmentCompanion =
            Alignment.Companion;
        final Alignment.Horizontal centerHorizontally =
            alignmentCompanion.getCenterHorizontally();
        // Children are centred horizontally. The vertical arrangement comes from androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop().
        final MeasurePolicy columnMeasurePolicy =
            f0_2.columnMeasurePolicy(
                androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop(), centerHorizontally, composer, 0x30
            );
        // The key hash, composition locals and materialized modifier are read before
        // startReusableNode, so they describe the node about to be emitted at this position.
        final int compositeKeyHash =
            Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
        final CompositionLocalMap currentCompositionLocalMap =
            composer.getCurrentCompositionLocalMap();
        final Modifier materializeModifier =
            ComposedModifierKt.materializeModifier(
                composer, fillMaxWidth
            );
        final ComposeUiNode.Companion nodeCompanion =
            ComposeUiNode.Companion;
        final kotlin.jvm.functions.Function0 columnConstructor =
            nodeCompanion.getConstructor();
        // A null applier means this composer cannot emit UI nodes, and invalidApplier is called to
        // report it.
        if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        // On first composition of this slot, a new node is created from the ComposeUiNode
        // constructor; on later runs, the node already at this position is reused.
        if (composer.getInserting()) {
            composer.createNode(columnConstructor);
        } else {
            composer.useNode();
        }
        final Composer columnComposer =
            Updater.constructor_impl(composer);
        // The measure policy, locals and key hash gathered above are written to the node through
        // the Outlined helpers, and Updater.set_impl_2 applies the materialized modifier. This
        // must happen between startReusableNode and the matching endNode.
        Outlined.setPolicyAndLocals(
            nodeCompanion, columnComposer, columnMeasurePolicy, columnComposer,
            currentCompositionLocalMap
        );
        Updater.set_impl_2(columnComposer, materializeModifier,
            Outlined.setKeyHash(nodeCompanion, columnComposer, compositeKeyHash, columnComposer));
        // Called with 20 before the box, so its output is emitted as a child of the column ahead
        // of the box.
        androidx.compose.ui.input.pointer.a_2.t(20,
            modifierCompanion, composer, 6
        );
        // 28 dp is used for both the box's w2_2.n modifier and the icon's, so the two share one
        // size.
        final float iconSize = 28;
        // The 28 dp modifier is clipped to Shapes.icon first, and the clipped chain is then passed
        // with AppColors.accent to j_2.e. Modifier order matters in Compose, so swapping these
        // steps changes the result.
        final Modifier clipped =
            ClipKt.clip(
                w2_2.n(
                    modifierCompanion,
                    Dp.constructor_impl(iconSize)
                ), Shapes.icon
            );
        final Modifier background =
            androidx.compose.foundation.j_2.e(
                AppColors.accent,
                clipped
            );
        // The box policy comes from v_2.c with a centre alignment and false.
        final MeasurePolicy boxMeasurePolicy =
            v_2.c(
                alignmentCompanion.getCenter(),
                false
            );
        // The box repeats the column's emission steps with its own key hash, locals and modifier.
        // Because it starts while the column node is open, it becomes the column's child.
        final int compositeKeyHash2 =
            Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
        final CompositionLocalMap currentCompositionLocalMap2 =
            composer.getCurrentCompositionLocalMap();
        final Modifier materializeModifier2 =
            ComposedModifierKt.materializeModifier(
                composer, background
            );
        final kotlin.jvm.functions.Function0 boxConstructor =
            nodeCompanion.getConstructor();
        if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(boxConstructor);
        } else {
            composer.useNode();
        }
        final Composer boxComposer =
            Updater.constructor_impl(composer);
        Outlined.setPolicyAndLocals(
            nodeCompanion, boxComposer, boxMeasurePolicy, boxComposer,
            currentCompositionLocalMap2
        );
        Updater.set_impl_2(boxComposer, materializeModifier2,
            Outlined.setKeyHash(nodeCompanion, boxComposer, compositeKeyHash2, boxComposer));
        // The same archive_new_save string serves as the icon's content description and, further
        // down, as the visible label.
        final ImageVector vector =
            AppIcons.newSave();
        final String description =
            StringResources_androidKt.stringResource(
                R.string.archive_new_save, composer, 0
            );
        final Color.Companion colorCompanion =
            Color.Companion;
        final long white =
            colorCompanion.getWhite_0d7_KjU();
        // The icon receives the vector, the description, its own 28 dp modifier and a white tint.
        e9_2.Icon_ww6aTOc(
            vector,
            description,
            w2_2.n(
                modifierCompanion,
                Dp.constructor_impl(iconSize)
            ),
            white,
            composer,
            0x0D80,
            0
        );
        // Closes the box node. The following a_2.t, Text and Spacer are therefore children of the
        // column, not of the box.
        composer.endNode();
        // Called with 4 between the box and the label text.
        androidx.compose.ui.input.pointer.a_2.t(4,
            modifierCompanion, composer, 6
        );
        // The label is drawn in white at 12 sp with medium font weight; the remaining parameters
        // are passed as null or zero.
        cl.Text_Nvy7gAk(
            StringResources_androidKt.stringResource(
                R.string.archive_new_save, composer, 0
            ), null, colorCompanion.getWhite_0d7_KjU(),
            null,
            TextUnitKt.getSp(12),
            null,
            FontWeight.Companion.getMedium(),
            null, 0L, null, null, 0L, 0, false, 0, 0, null,
            null, composer, 1597824, 0, 262058
        );
        // The Spacer sized through w2_2.f with 12 dp is the last child emitted in the column.
        y2_2.Spacer(w2_2.f(modifierCompanion,
            Dp.constructor_impl((float) 12)
        ), composer, 6);
        // Closes the column node and balances the first startReusableNode. Each start needs
        // exactly one endNode, or later slots would be attached to the wrong parent.
        composer.endNode();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}

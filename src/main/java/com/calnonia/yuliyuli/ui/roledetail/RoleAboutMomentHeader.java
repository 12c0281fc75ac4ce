/*
 * Draws a fixed sample header for a moment. An outer column holds a full-width row, and the row
 * holds a 40 dp avatar box followed by a weighted text column with a bold white name line and a
 * smaller subtitle line. All text and the avatar image are constants, so the block reads no state.
 * Every layout node is emitted in the same order: build the measure policy, read the key hash and
 * locals, materialize the modifier, then open the node, create it or reuse it, and write those
 * values through an Updater. Nodes are closed in reverse order of opening.
 */
package com.calnonia.yuliyuli.ui.roledetail;

import XMC.Base.Interface.ComposeHelpers;
import androidx.compose.foundation.layout.p2_2;
import androidx.compose.foundation.layout.w2_2;
import androidx.compose.foundation.layout.y2_2;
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
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextOverflow;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;
import com.calnonia.yuliyuli.DrawableRes;
import com.calnonia.yuliyuli.ui.city.planet.PlanetUtils;
import app.ui.theme.ColorPalette;

public final class RoleAboutMomentHeader implements kotlin.jvm.functions.Function2 {
    /**
     * The body has no fields, so this one shared instance serves every use.
     */
    public static final RoleAboutMomentHeader INSTANCE = new RoleAboutMomentHeader();

    @Override
    public final Object invoke(Object p1, Object p2) {
        invoke((Composer) p1, ((Number) p2).intValue());
        return kotlin.Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int i) {
        // The body is skipped when no input changed and the composer allows skipping.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1656880479, i, -1, "com.calnonia.yuliyuli.ui.roledetail.ComposableSingletons$RoleAboutFragmentKt.lambda-5.<anonymous> (RoleAboutFragment.kt:1301)");
            }
            Modifier b = androidx.compose.foundation.j_2.e(ColorKt.Color(4280163364L), Modifier.Companion);
            Modifier modifier = androidx.compose.foundation.layout.o.B(b, Dp.constructor_impl(16), Dp.constructor_impl(12));
            jb.e_2 arr = androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop();
            Alignment.Companion companion = Alignment.Companion;
            // The outer column stacks its children from the top, aligned to the start edge. The
            // same arrangement is reused for the inner text column.
            MeasurePolicy measurePolicy = androidx.compose.foundation.layout.f0_2.columnMeasurePolicy(arr, companion.getStart(), composer, 0);
            // The key hash, the locals and the materialized modifier are read before
            // startReusableNode, while the composer is still at the parent position. They are
            // written into the new node just below.
            int key = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
            ComposeUiNode.Companion companion2 = ComposeUiNode.Companion;
            kotlin.jvm.functions.Function0 factory = companion2.getConstructor();
            // A missing applier means this code is running outside a UI composition, and
            // invalidApplier throws in that case.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // On the first composition the node is created from the ComposeUiNode constructor. On
            // later compositions the existing node is reused.
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            // The policy, locals, key hash and modifier collected above are written into the node
            // that was just opened.
            Composer one = Updater.constructor_impl(composer);
            ComposeHelpers.setMeasurePolicyAndLocals(companion2, one, measurePolicy, one, localMap);
            Updater.set_impl_2(one, materialized, ComposeHelpers.initKeyHashAndModifier(companion2, one, key, one));
            Modifier mod2 = w2_2.d(Modifier.Companion, 1.0F);
            // The row aligns its children to its top edge. It is the second node opened and stays
            // open until the second-to-last endNode.
            MeasurePolicy measurePolicy2 = p2_2.rowMeasurePolicy(androidx.compose.foundation.layout.m_2.g(Dp.constructor_impl(12)), companion.getTop(), composer, 54);
            int key2 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap2 = composer.getCurrentCompositionLocalMap();
            Modifier materialized2 = ComposedModifierKt.materializeModifier(composer, mod2);
            kotlin.jvm.functions.Function0 factory2 = companion2.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory2);
            } else {
                composer.useNode();
            }
            Composer one2 = Updater.constructor_impl(composer);
            ComposeHelpers.setMeasurePolicyAndLocals(companion2, one2, measurePolicy2, one2, localMap2);
            Updater.set_impl_2(one2, materialized2, ComposeHelpers.initKeyHashAndModifier(companion2, one2, key2, one2));
            // avatarSize sizes the avatar box and is also passed to the text column's modifier
            // below, so changing it affects both.
            int avatarSize = 40;
            Modifier sizedAv = w2_2.n(Modifier.Companion, Dp.constructor_impl(avatarSize));
            Modifier clipped = ClipKt.clip(sizedAv, c0.i.a);
            Modifier bgAv = androidx.compose.foundation.j_2.e(ColorKt.Color(4280953386L), clipped);
            // The avatar box places its single child at top start.
            MeasurePolicy boxMeasure = androidx.compose.foundation.layout.v_2.c(companion.getTopStart(), false);
            int key3 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap3 = composer.getCurrentCompositionLocalMap();
            Modifier materialized3 = ComposedModifierKt.materializeModifier(composer, bgAv);
            kotlin.jvm.functions.Function0 factory3 = companion2.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory3);
            } else {
                composer.useNode();
            }
            Composer one3 = Updater.constructor_impl(composer);
            ComposeHelpers.setMeasurePolicyAndLocals(companion2, one3, boxMeasure, one3, localMap3);
            Updater.set_impl_2(one3, materialized3, ComposeHelpers.initKeyHashAndModifier(companion2, one3, key3, one3));
            // The default avatar drawable is always shown, because no URL or state is read here.
            // Crop scaling fills the box and cuts off any overflow rather than leaving empty
            // bands.
            Painter painter = PainterResources_androidKt.painterResource(DrawableRes.common_ic_default_avatar, composer, 0);
            Modifier fillAv = w2_2.c;
            Modifier imgMod = Modifier.Companion.then(fillAv);
            ContentScale fillCrop = ContentScale.Companion.getCrop();
            androidx.compose.foundation.b1_2.Image(painter, null, imgMod, null, fillCrop, 0.0f, null, composer, Painter.$stable | 0x61b0, 104);
            // Closes the avatar box, so the text column opened next is its sibling inside the row.
            composer.endNode();
            double d = 1.0;
            // A weight of zero or less is rejected with this message. With the constant 1.0 the
            // check always passes.
            if (!(d > 0.0)) {
                a0.a_2.a("invalid weight; must be greater than zero");
            }
            float weight = 1.0F;
            // The text column takes the row's remaining width after the avatar. The true argument
            // makes it fill that space.
            Modifier toRow = PlanetUtils.weightModifier(weight, true, Modifier.Companion);
            Modifier padded = w2_2.h(toRow, Dp.constructor_impl(avatarSize), 0.0f, 2);
            MeasurePolicy measurePolicy3 = androidx.compose.foundation.layout.f0_2.columnMeasurePolicy(arr, companion.getStart(), composer, 0);
            int key4 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap4 = composer.getCurrentCompositionLocalMap();
            Modifier materialized4 = ComposedModifierKt.materializeModifier(composer, padded);
            kotlin.jvm.functions.Function0 factory4 = companion2.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory4);
            } else {
                composer.useNode();
            }
            Composer one4 = Updater.constructor_impl(composer);
            ComposeHelpers.setMeasurePolicyAndLocals(companion2, one4, measurePolicy3, one4, localMap4);
            Updater.set_impl_2(one4, materialized4, ComposeHelpers.initKeyHashAndModifier(companion2, one4, key4, one4));
            long white = Color.Companion.getWhite_0d7_KjU();
            // Name line in bold, white, 15 sp, kept to a single line and cut with an ellipsis when
            // it is too long.
            cl.Text_Nvy7gAk("小铭", null, white, null, TextUnitKt.getSp(15), null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, TextOverflow.Companion.getEllipsis_gIe3tQ8(), false, 1, 0, null, null, composer, 1597830, 24960, 241578);
            double d2 = 1.0;
            // The same guard as above, this time for the spacer's weight of 1.
            if (!(d2 > 0.0)) {
                a0.a_2.a("invalid weight; must be greater than zero");
            }
            // The weighted spacer takes the column's free space between the name line and the
            // subtitle line.
            y2_2.Spacer(Modifier.Companion.then(new androidx.compose.foundation.layout.x1_2(1.0F, true)), composer, 0);
            long subt = ColorPalette.SwatchT;
            long s = TextUnitKt.getSp(11);
            // Subtitle line with fixed sample text, in the SwatchT palette colour at 11 sp, one
            // line with an ellipsis.
            cl.Text_Nvy7gAk("3分钟前 北京·朝阳区", null, subt, null, s, null, null, null, 0L, null, null, 0L, TextOverflow.Companion.getEllipsis_gIe3tQ8(), false, 1, 0, null, null, composer, 24966, 24960, 241642);
            // These three calls close the text column, the row and the outer column, in that
            // order. A wrong count would leave the node tree unbalanced.
            composer.endNode();
            composer.endNode();
            composer.endNode();
            if (androidx.compose.foundation.r1_2.D(composer)) {
                ComposerKt.traceEventEnd();
            }
        }
    }
}

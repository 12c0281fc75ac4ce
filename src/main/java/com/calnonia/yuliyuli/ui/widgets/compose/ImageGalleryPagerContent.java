/*
 * Builds the full-screen gallery body as a composable lambda. It creates one layout node that
 * fills the screen on a black background, places a horizontal pager inside, and lays a top bar
 * over the pager. The pager draws each page through ImageVideoPagerContent, which receives the
 * initial page, image list, close callback and selection map. The same pagerState drives both the
 * pager and the page counter in the top bar.
 */
package com.calnonia.yuliyuli.ui.widgets.compose;

import androidx.compose.foundation.layout.a0_2;
import androidx.compose.foundation.layout.p0;
import androidx.compose.foundation.layout.v_2;
import androidx.compose.foundation.layout.w2_2;
import androidx.compose.foundation.pager.o0;
import androidx.compose.foundation.pager.w_2;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import XMC.Base.Interface.ComposeHelpers;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlin.Unit;

public final class ImageGalleryPagerContent implements Function2 {
    public final o0 pagerState;
    public final boolean userScrollEnabled;
    public final List images;
    public final Function0 onClose;
    public final int initialPage;
    public final SnapshotStateMap selection;

    public ImageGalleryPagerContent(o0 pagerState, boolean userScrollEnabled, List images, Function0 onClose, int initialPage, SnapshotStateMap selection) {
        this.pagerState = pagerState;
        this.userScrollEnabled = userScrollEnabled;
        this.images = images;
        this.onClose = onClose;
        this.initialPage = initialPage;
        this.selection = selection;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // This generic entry unboxes the changed flags and delegates to the typed overload.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int changed) {
        // When the low two bits of changed equal 2 and the composer permits skipping, the inputs
        // are unchanged, so the whole group is skipped.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(570625338, changed, -1,
                    "com.calnonia.yuliyuli.ui.widgets.compose.ImageVideoGalleryFullScreenPreview.<anonymous> (ImageGalleryFullScreenPreview.kt:89)");
        }
        Modifier modifier = Modifier.Companion;
        p0 fillMaxSize = w2_2.c;
        Modifier filledModifier = modifier.then(fillMaxSize);
        // The fill-size modifier is applied first, so the black background covers the whole
        // screen.
        Modifier backgroundModifier = androidx.compose.foundation.j_2.e(Color.Companion.getBlack_0d7_KjU(), filledModifier);
        Alignment.Companion alignment = Alignment.Companion;
        // Children are placed at the top-start corner, and the false argument leaves the minimum
        // constraints of the children unpropagated.
        MeasurePolicy measurePolicy = v_2.c(alignment.getTopStart(), false);
        int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
        // The modifier is materialized against this composer so that composed modifiers resolve
        // here.
        Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, backgroundModifier);
        ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
        Function0 constructor = nodeCompanion.getConstructor();
        // Building a node needs a valid applier, so a missing one is reported before any node is
        // started.
        if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        // A new node is created only while inserting. On recomposition the existing node is
        // reused.
        if (composer.getInserting()) {
            composer.createNode(constructor);
        } else {
            composer.useNode();
        }
        Composer updater = Updater.constructor_impl(composer);
        ComposeHelpers.setMeasurePolicyAndLocals(nodeCompanion, updater, measurePolicy, updater, localMap);
        // The measure policy, composition locals, key hash and materialized modifier are written
        // to the node before any children are emitted.
        Updater.set_impl_2(updater, materializedModifier, ComposeHelpers.initKeyHashAndModifier(nodeCompanion, updater, keyHash, updater));
        Modifier pagerModifier = modifier.then(fillMaxSize);
        // The page lambda is remembered under a fixed key, so recompositions reuse the same lambda
        // instance and update its captured values.
        ComposableLambda pageContent = ComposableLambdaKt.rememberComposableLambda(-1113734381, true,
                new ImageVideoPagerContent(this.initialPage, this.images, this.onClose, this.selection), composer, 54);
        // The pager shares pagerState with the top bar below, and userScrollEnabled decides
        // whether swiping changes pages.
        w_2.HorizontalPager__8jOkeI(this.pagerState, pagerModifier, null, null, 1, 0.0F, null, null, this.userScrollEnabled, false, null, null, null, null,
                pageContent, composer, 24624, 24576, 16108);
        Alignment topCenter = alignment.getTopCenter();
        // Top bar shows the 1-based current page out of the total
        ImageGalleryFullScreenPreviewKt.showImageGalleryTopBar(w2_2.d(a0_2.a.a(modifier, topCenter), 1.0F), this.onClose, composer, this.pagerState.l() + 1,
                this.images.size());
        // This closes the node opened by startReusableNode, so the two calls must stay paired.
        composer.endNode();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}

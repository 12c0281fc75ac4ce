/*
 * Renders the drawer inside a dialog. It looks up the platform window of the dialog hosting the
 * current view and applies a remembered window configurer after every composition. It then emits a
 * transparent box whose only child is the drawer content. The open flag comes from shared mutable
 * state read during composition, while the title, dismiss callback and content are fixed at
 * construction.
 */
package com.calnonia.yuliyuli.ui.widgets.view.side;

import android.view.ViewParent;
import android.view.Window;

import androidx.compose.foundation.layout.v_2;
import androidx.compose.foundation.layout.w2_2;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.window.DialogWindowProvider;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.Unit;

public final class SideDrawerHostContent2 implements Function2 {
    public final String $title;
    public final kotlin.jvm.functions.Function0 $onDismiss;
    public final Function3 $content;
    /**
     * Holds the open flag; reading it during invoke ties this scope to the state, so a change
     * recomposes it.
     */
    public final MutableState $openState;

    public SideDrawerHostContent2(String str, kotlin.jvm.functions.Function0 function0, Function3 composableContentFunction, MutableState mutableState) {
        this.$title = str;
        this.$onDismiss = function0;
        this.$content = composableContentFunction;
        this.$openState = mutableState;
    }

    // Configures the hosting dialog window, then draws the drawer content on a transparent full-size box
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int i) {
        // Skips only when the low two bits of i are 2 and the composer allows skipping; the window
        // lookup and side effect are then not repeated.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2054732455, i, -1, "com.calnonia.yuliyuli.ui.widgets.view.side.SideDrawerHost.<anonymous> (SideDrawer.kt:238)");
        }
        Window window = null;
        // The view's parent is a dialog window provider only when this content is hosted in a
        // dialog; otherwise window stays null and the configurer receives null.
        ViewParent parent = composer.consume(AndroidCompositionLocals_androidKt.getLocalView()).getParent();
        DialogWindowProvider dialogWindowProvider = parent instanceof DialogWindowProvider ? (DialogWindowProvider) parent : null;
        if (dialogWindowProvider != null) {
            window = dialogWindowProvider.getWindow();
        }
        composer.startReplaceGroup(-455542109);
        // Compares the window by identity, so a different window instance forces a new configurer.
        boolean z = composer.changedInstance(window);
        Object rememberedValue = composer.rememberedValue();
        // Builds the configurer on first composition or when the window changed; otherwise the
        // remembered one is reused.
        if (z || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new com.calnonia.yuliyuli.ui.member.DialogWindowConfigurer(window, 2);
            composer.updateRememberedValue(rememberedValue);
        }
        kotlin.jvm.functions.Function0 function0 = (kotlin.jvm.functions.Function0) rememberedValue;
        composer.endReplaceGroup();
        // SideEffect runs the configurer after each successful composition, so window settings are
        // reapplied every time this body composes, not just once.
        EffectsKt.SideEffect(function0, composer, 0);
        Modifier modifierFillMaxSize = Modifier.Companion.then(w2_2.c);
        Color.Companion companion = Color.Companion;
        Modifier modifierBackground = androidx.compose.foundation.j_2.e(companion.getTransparent_0d7_KjU(), modifierFillMaxSize);
        // Box children are aligned to the top-start corner.
        MeasurePolicy measurePolicyC = v_2.c(Alignment.Companion.getTopStart(), false);
        int currentCompositeKeyHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
        CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
        Modifier modifierMaterializeModifier = ComposedModifierKt.materializeModifier(composer, modifierBackground);
        ComposeUiNode.Companion companion2 = ComposeUiNode.Companion;
        kotlin.jvm.functions.Function0 constructor = companion2.getConstructor();
        if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(constructor);
        } else {
            composer.useNode();
        }
        Composer nodeComposer = Updater.constructor_impl(composer);
        XMC.Base.Interface.ComposeHelpers.setMeasurePolicyAndLocals(companion2, nodeComposer, measurePolicyC, nodeComposer, currentCompositionLocalMap);
        Updater.set_impl_2(nodeComposer, modifierMaterializeModifier, XMC.Base.Interface.ComposeHelpers.initKeyHashAndModifier(companion2, nodeComposer, currentCompositeKeyHashCode, nodeComposer));
        // Unboxes the state's current value, so the drawer content sees the latest open flag on
        // each recomposition; a null value would throw here.
        SideDrawerKt.rebuildSideDrawerContent(((Boolean) this.$openState.getValue()).booleanValue(), this.$title, this.$onDismiss, this.$content, composer);
        // Closes the box so later emissions are not nested inside it.
        composer.endNode();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Untyped entry point used by the runtime; casts and delegates to the typed invoke.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}

/*
 * Composable that plays a raw video resource as a background. It turns a resource id into an
 * android.resource URI, lays out one container with the caller's modifier and places a VideoPlayer
 * inside it with mostly fixed options. Per-parameter change flags decide whether the whole body
 * can be skipped, defaults fill missing arguments, and VideoBackgroundPlayerUpdateScope is
 * registered so Compose can rerun it with the same arguments.
 */
package com.calnonia.yuliyuli.ui.widgets.media;

import android.content.Context;

import androidx.compose.foundation.layout.v_2;
import androidx.compose.foundation.layout.w2_2;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import XMC.Base.Interface.ComposeHelpers;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.calnonia.yuliyuli.ui.stardream.llmmodel.StateReducer;

// VideoPlayerKt 的背景视频适配
public abstract class VideoBackgroundPlayerKt {
    /**
     * changedFlags packs a 3-bit slot per parameter (resId from bit 1, modifier bit 4,
     * hideControls bit 7, resizeMode bit 10, backgroundColor bit 13), and bit 0 forces a rerun;
     * defaultFlags has one bit per argument, 1 for resId through 16 for backgroundColor, asking
     * the body to substitute its default.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void VideoBackgroundPlayer_yrwZFoE(int resId, Modifier modifier, boolean hideControls, int resizeMode, long backgroundColor, Composer composer, int changedFlags, int defaultFlags) {
        Composer composer2 = composer.startRestartGroup(1364348837);
        int dirty;
        // For each argument, a defaulted one is marked settled with both slot bits, one whose slot
        // the caller already filled keeps it, and otherwise the composer compares it with the last
        // run, giving 4 when it differs and 2 when it matches.
        if ((defaultFlags & 1) != 0) {
            dirty = changedFlags | 6;
        } else if ((changedFlags & 6) == 0) {
            dirty = changedFlags | (composer2.changed(resId) ? 4 : 2);
        } else {
            dirty = changedFlags;
        }
        int modifierDefault = defaultFlags & 2;
        Modifier modifierVal;
        if (modifierDefault != 0) {
            dirty |= 48;
            modifierVal = modifier;
        } else if ((changedFlags & 48) == 0) {
            modifierVal = modifier;
            dirty |= composer2.changed(modifier) ? 32 : 16;
        } else {
            modifierVal = modifier;
        }
        int hideControlsDefault = defaultFlags & 4;
        if (hideControlsDefault != 0) {
            dirty |= 384;
        } else if ((changedFlags & 384) == 0) {
            dirty |= composer2.changed(hideControls) ? 256 : 128;
        }
        int resizeDefault = defaultFlags & 8;
        if (resizeDefault != 0) {
            dirty |= 3072;
        } else if ((changedFlags & 3072) == 0) {
            dirty |= composer2.changed(resizeMode) ? 2048 : 1024;
        }
        int backgroundColorDefault = defaultFlags & 16;
        if (backgroundColorDefault != 0) {
            dirty |= 24576;
        } else if ((changedFlags & 24576) == 0) {
            dirty |= composer2.changed(backgroundColor) ? 16384 : 8192;
        }
        // 9363 collects the "same" bit of all five slots plus bit 0, and 9362 is that set without
        // bit 0, so skipping needs every argument unchanged and no forced rerun; a new resId puts
        // 4 instead of 2 in its slot, the masked value becomes 9360 and the body runs.
        if ((dirty & 9363) == 9362 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            // Defaults are applied only on the running path, after the skip decision, so they
            // never affect the change comparison: Modifier.Companion, controls hidden, resize mode
            // 3 and a transparent background.
            if (modifierDefault != 0) {
                modifierVal = Modifier.Companion;
            }
            if (hideControlsDefault != 0) {
                hideControls = true;
            }
            if (resizeDefault != 0) {
                resizeMode = 3;
            }
            if (backgroundColorDefault != 0) {
                backgroundColor = Color.Companion.getTransparent_0d7_KjU();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1364348837, dirty, -1, "com.calnonia.yuliyuli.ui.widgets.media.VideoBackgroundPlayer (VideoBackgroundPlayer.kt:34)");
            }
            Context context = composer2.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            composer2.startReplaceGroup(-1919612965);
            boolean resIdChanged = composer2.changed(resId);
            Object objectVal = composer2.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (resIdChanged || objectVal == companion.getEmpty()) {
                objectVal = "android.resource://" + context.getPackageName() + "/" + resId;
                composer2.updateRememberedValue(objectVal);
            }
            String videoUrl = (String) objectVal;
            composer2.endReplaceGroup();
            Alignment.Companion companion2 = Alignment.Companion;
            // A single-child container aligned top-start holds the player, and the caller's
            // modifier is materialised for this container node, not for the player.
            MeasurePolicy measurePolicy = v_2.c(companion2.getTopStart(), false);
            int hash1 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer2, 0));
            CompositionLocalMap currentCompositionLocalMap = composer2.getCurrentCompositionLocalMap();
            Modifier modifier2 = ComposedModifierKt.materializeModifier(composer2, modifierVal);
            ComposeUiNode.Companion companion3 = ComposeUiNode.Companion;
            Function0 constructor = companion3.getConstructor();
            // Emitting a UI node needs a valid applier; createNode builds the node the first time
            // this position is composed and useNode reuses it later, after which the measure
            // policy, locals, key hash and modifier are written into it.
            if (composer2.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer2.startReusableNode();
            if (composer2.getInserting()) {
                composer2.createNode(constructor);
            } else {
                composer2.useNode();
            }
            Composer composerImpl = Updater.constructor_impl(composer2);
            ComposeHelpers.setMeasurePolicyAndLocals(companion3, composerImpl, measurePolicy, composerImpl, currentCompositionLocalMap);
            Updater.set_impl_2(composerImpl, modifier2, ComposeHelpers.initKeyHashAndModifier(companion3, composerImpl, hash1, composerImpl));
            // The player gets its own modifier built from w2_2.c, separate from the container's.
            Modifier videoModifier = Modifier.Companion.then(w2_2.c);
            // Inverted because VideoPlayer's fourth argument takes visibility rather than hiding.
            boolean showControls = !hideControls;
            composer2.startReplaceGroup(264963872);
            Object callbackVal = composer2.rememberedValue();
            // The fullscreen callback, a StateReducer built with 14, is created once for this
            // position and reused, so its identity stays stable across reruns.
            if (callbackVal == companion.getEmpty()) {
                callbackVal = new StateReducer(14);
                composer2.updateRememberedValue(callbackVal);
            }
            Function1 onFullscreenChange = (Function1) callbackVal;
            composer2.endReplaceGroup();
            // The flag words pass on the caller's change state: dirty shifted left by 15 and
            // masked moves resizeMode's slot from bits 10 to 12 up to bits 25 to 27, the ninth
            // parameter's slot, and the backgroundColor slot at bits 13 to 15 lands on the
            // fifteenth parameter's slot in the second word.
            VideoPlayerKt.VideoPlayer_jQVUvHA(videoUrl, videoModifier, true, showControls, false, null, false, null, resizeMode, true, false, onFullscreenChange, null, null, backgroundColor, false, false, false, composer2, 819462582 | ((dirty << 15) & 234881024), (57344 & dirty) | 48, 242736);
            // Closes the container node opened by startReusableNode; the two calls must match.
            composer2.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // When a restart scope is returned, it captures the arguments, already replaced by their
        // defaults where used, together with the original flag words, so a later rerun resolves
        // the defaults the same way.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composer2.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope(new VideoBackgroundPlayerUpdateScope(resId, modifierVal, hideControls, resizeMode, backgroundColor, changedFlags, defaultFlags));
        }
    }
}

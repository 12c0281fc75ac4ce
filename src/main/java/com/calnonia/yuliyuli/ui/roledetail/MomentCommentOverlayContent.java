/*
 * Shows the comment composer overlay for one moment in a list. The overlay draws on six
 * MutableState holders and one action callback, all passed in at construction. On each composition
 * it reads the selected index and looks up that item in the comments list. If both are present, it
 * builds a hint, reads the draft text and remembers three callbacks, then passes them all to
 * MomentsCardInteractionKt.MomentCommentComposerOverlay. If no index is selected, or the index is
 * outside the list, nothing is emitted.
 */
package com.calnonia.yuliyuli.ui.roledetail;

import androidx.compose.material3.v6_2;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import com.calnonia.yuliyuli.StringResources;

import java.util.List;

import app.util.Utils;

/**
 * Each callback built below captures some of these same state holders, so the overlay and its
 * callbacks work on one shared set of state.
 */
public final class MomentCommentOverlayContent implements kotlin.jvm.functions.Function2 {
    public final MutableState selectedIndexState;
    public final kotlin.jvm.functions.Function3 onCommentAction;
    public final MutableState commentsState;
    public final MutableState replyToState;
    public final MutableState draftTextState;
    public final MutableState expandedState;

    public MomentCommentOverlayContent(MutableState selectedIndexState, kotlin.jvm.functions.Function3 onCommentAction, MutableState commentsState, MutableState replyToState, MutableState draftTextState, MutableState expandedState) {
        this.selectedIndexState = selectedIndexState;
        this.onCommentAction = onCommentAction;
        this.commentsState = commentsState;
        this.replyToState = replyToState;
        this.draftTextState = draftTextState;
        this.expandedState = expandedState;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Entry through the Function2 interface: the first argument is cast to Composer and the
        // second is unboxed as the changed flags, then the typed overload runs and Unit is
        // returned.
        invoke((Composer) p1, ((Number) p2).intValue());
        return kotlin.Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int i) {
        // When the low two bits of the flags equal 2 and the composer allows skipping, the whole
        // body is skipped and the previous output is kept.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-648915716, i, -1, "com.calnonia.yuliyuli.ui.roledetail.rememberMomentsCardLocalState.<anonymous> (MomentsCardInteraction.kt:118)");
            }
            // A null index means no moment is selected, so the overlay is left out entirely.
            Number selected = (Integer) selectedIndexState.getValue();
            if (selected != null) {
                int idx = selected.intValue();
                // getOrNull returns null for an index outside the list. For example, index 3 on a
                // two-item list gives null, so a stale selection left after the list shrinks emits
                // nothing instead of throwing.
                MomentItem current = (MomentItem) kotlin.collections.CollectionsKt.getOrNull((List) commentsState.getValue(), idx);
                if (current != null) {
                    // When a reply target is set, the hint is a fixed prefix followed by that
                    // name. Otherwise the default hint string resource is used.
                    String hint = (String) replyToState.getValue() != null ? ("回复@" + (String) replyToState.getValue()) : Utils.getFormattedString(StringResources.role_about_moment_comment_compose_hint);
                    String momentAvatarUrl = current.avatarUrl;
                    String draft = (String) draftTextState.getValue();
                    // The draft callback is created only while its slot is still empty, which
                    // happens on the first composition. Later compositions read the same instance
                    // back.
                    composer.startReplaceGroup(312887646);
                    Object localKey = composer.rememberedValue();
                    if (localKey == Composer.Companion.getEmpty()) {
                        localKey = new androidx.compose.foundation.text.k0_2(draftTextState, 11);
                        composer.updateRememberedValue(localKey);
                    }
                    kotlin.jvm.functions.Function1 draftCb = (kotlin.jvm.functions.Function1) localKey;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(312889456);
                    Object localKey2 = composer.rememberedValue();
                    if (localKey2 == Composer.Companion.getEmpty()) {
                        // The cancel callback captures four state holders and no changing inputs,
                        // so it is built once and never replaced.
                        localKey2 = new androidx.compose.animation.core.g0_2(selectedIndexState, draftTextState, expandedState, replyToState);
                        composer.updateRememberedValue(localKey2);
                    }
                    kotlin.jvm.functions.Function0 cancelCb = (kotlin.jvm.functions.Function0) localKey2;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(312898292);
                    // The send callback captures idx and onCommentAction, so it is rebuilt when
                    // either one changes; otherwise it would keep acting on the old index. The
                    // non-short-circuit | makes both changed() calls run, and each one records its
                    // value for the next comparison.
                    boolean invalid = composer.changed(idx) | composer.changed(onCommentAction);
                    Object it = composer.rememberedValue();
                    if (invalid || it == Composer.Companion.getEmpty()) {
                        v6_2 sendLambda = new v6_2(idx, onCommentAction, draftTextState, commentsState, expandedState, selectedIndexState, replyToState);
                        composer.updateRememberedValue(sendLambda);
                        it = sendLambda;
                    }
                    kotlin.jvm.functions.Function0 sendCb = (kotlin.jvm.functions.Function0) it;
                    composer.endReplaceGroup();
                    MomentsCardInteractionKt.MomentCommentComposerOverlay(momentAvatarUrl, draft, hint, draftCb, cancelCb, sendCb, composer, 27648);
                }
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }
}

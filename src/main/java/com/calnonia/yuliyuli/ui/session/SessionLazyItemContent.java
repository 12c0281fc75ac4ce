/*
 * Item content for a lazy list built with itemsIndexed over SessionItem values. For each index it
 * looks up the item and remembers three things: an x7 click action holding onItemClick and the
 * item, a SessionDialogAction holding the context, texts, callback and shared MutableState, and a
 * StateSetterCallback. It then renders the row through SessionScreenKt.renderMessageListItemRow.
 * The first two are rebuilt only when an input they capture changes, so a recomposition with equal
 * inputs reuses the same objects. The row text is read from the MutableState, and the remembered
 * StateSetterCallback writes changes back into it.
 */
package com.calnonia.yuliyuli.ui.session;

import android.content.Context;

import androidx.compose.material3.x7;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function1;

import app.chat2.SessionItem;

import java.util.List;

public final class SessionLazyItemContent implements Function4 {
    public final List items;
    public final Function1 onItemClick;
    public final Context context;
    public final String message;
    public final String confirmLabel;
    public final String cancelLabel;
    public final String title;
    public final String detailText;
    public final String detailLabel;
    public final String statusText;
    public final MutableState mutableState;

    public SessionLazyItemContent(List list, Function1 valueCallback2, Context context, String message, String confirmLabel, String cancelLabel, String title, String detailText, String detailLabel, String statusText, MutableState mutableState) {
        this.items = list;
        this.onItemClick = valueCallback2;
        this.context = context;
        this.message = message;
        this.confirmLabel = confirmLabel;
        this.cancelLabel = cancelLabel;
        this.title = title;
        this.detailText = detailText;
        this.detailLabel = detailLabel;
        this.statusText = statusText;
        this.mutableState = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        invoke((androidx.compose.foundation.lazy.LazyItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return kotlin.Unit.INSTANCE;
    }

    @Composable
    public final void invoke(androidx.compose.foundation.lazy.LazyItemScope f, int i, Composer composer, int i11) {
        int i12;
        // If the caller left the bits in 6 unset, f's change state is unknown. It is checked here
        // and recorded as 4 when changed or 2 when not.
        if ((i11 & 6) == 0) {
            i12 = i11 | (composer.changed(f) ? 4 : 2);
        } else {
            i12 = i11;
        }
        // The index gets the same treatment in its own bits: 32 when it changed and 16 when it did
        // not, unless the caller already set bits in 48.
        if ((i11 & 48) == 0) {
            i12 |= composer.changed(i) ? 32 : 16;
        }
        // The body runs unless the flags masked with 147 equal 146. For example, 148 (f changed, i
        // unchanged, plus 128) masks to 144, so the body runs, while 146 masks to 146 and the
        // composer may skip.
        if (composer.shouldExecute((i12 & 147) != 146, i12 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2039820996, i12, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
            }
            // items.get(i) throws if i is out of range, so the lazy list's item count must match
            // this list.
            SessionItem sessionItem = (SessionItem) items.get(i);
            composer.startReplaceGroup(-123495189);
            composer.startReplaceGroup(-142528103);
            Function1 onItemClick2 = onItemClick;
            // Uses | rather than || so every changed call runs each time, which keeps the
            // composer's recorded keys in step.
            boolean z = composer.changed(onItemClick2) | composer.changed(sessionItem);
            Object rememberedValue = composer.rememberedValue();
            if (z || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new x7(3, onItemClick2, sessionItem);
                composer.updateRememberedValue(rememberedValue);
            }
            kotlin.jvm.functions.Function0 function0 = (kotlin.jvm.functions.Function0) rememberedValue;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-142525201);
            // This action is keyed on the context by instance, every string, the callback and the
            // item. mutableState is not a key, so a remembered action keeps the MutableState it
            // was built with.
            boolean z2 = composer.changedInstance(this.context) | composer.changed(this.message)
                    | composer.changed(this.confirmLabel) | composer.changed(this.cancelLabel)
                    | composer.changed(this.title) | composer.changed(onItemClick2)
                    | composer.changed(this.detailText) | composer.changed(this.detailLabel)
                    | composer.changed(this.statusText) | composer.changed(sessionItem);
            Object rememberedValue2 = composer.rememberedValue();
            if (z2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                // Arguments are matched by position, not by name: message becomes
                // SessionDialogAction's format string and confirmLabel its title, and so on down
                // the list.
                SessionDialogAction sessionDialogAction = new SessionDialogAction(sessionItem, context, message, confirmLabel, cancelLabel, title, detailText, detailLabel, statusText, onItemClick2, mutableState);
                composer.updateRememberedValue(sessionDialogAction);
                rememberedValue2 = sessionDialogAction;
            }
            kotlin.jvm.functions.Function0 dialogAction = (kotlin.jvm.functions.Function0) rememberedValue2;
            composer.endReplaceGroup();
            State state = this.mutableState;
            // Reading the state's value during composition subscribes this item to it, so a new
            // value recomposes the row.
            String value = (String) state.getValue();
            composer.startReplaceGroup(-142520410);
            Object rememberedValue3 = composer.rememberedValue();
            // Remembered without keys, so the first StateSetterCallback built for this slot is
            // kept even if a different MutableState is passed later.
            if (rememberedValue3 == Composer.Companion.getEmpty()) {
                rememberedValue3 = new StateSetterCallback(state, 0);
                composer.updateRememberedValue(rememberedValue3);
            }
            Function1 onValueChange = (Function1) rememberedValue3;
            composer.endReplaceGroup();
            SessionScreenKt.renderMessageListItemRow(sessionItem, function0, dialogAction, value, onValueChange, composer);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        // Skipping leaves the row's earlier output in place.
        composer.skipToGroupEnd();
    }
}

/*
 * Function2 that, given a Composer, calls one of two row composables with the item, two actions,
 * text, callback and flags captured at construction. When kind is 0 it calls
 * displayMessageListItemRow, and for any other kind drawMessageListItemRow.
 */
package com.calnonia.yuliyuli.ui.session;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;

import app.chat2.SessionItem;

public final class SessionScreenComposable implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final SessionItem state;
    public final kotlin.jvm.functions.Function0 onAction;
    public final kotlin.jvm.functions.Function0 onAction2;
    public final String action;
    public final Function1 onClick;
    public final int changedFlags;

    /**
     * The kind is the last constructor argument, even though it is stored first, and changedFlags
     * comes just before it.
     */
    public SessionScreenComposable(SessionItem item, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function0 function02, String str, Function1 valueCallback2, int changedFlags, int i) {
        this.kind = i;
        this.state = item;
        this.onAction = function0;
        this.onAction2 = function02;
        this.action = str;
        this.onClick = valueCallback2;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = kind;
        SessionItem item = state;
        kotlin.jvm.functions.Function0 action = onAction;
        kotlin.jvm.functions.Function0 secondAction = onAction2;
        String str = this.action;
        Function1 callback = onClick;
        // invoke ignores its second argument and always passes the flags captured at construction.
        int i11 = changedFlags;
        Composer composer = (Composer) obj;

        switch (i) {
            case 0:
                SessionScreenKt.displayMessageListItemRow(item, action, secondAction, str, callback, composer, i11);
                break;
            default:
                SessionScreenKt.drawMessageListItemRow(item, action, secondAction, str, callback, composer, i11);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}

/*
 * A no-argument callback that dismisses a pending item and reports its deletion: it clears
 * pendingState, then passes a DeleteItem built from the stored SessionItem to onAction and returns
 * Unit.
 */
package com.calnonia.yuliyuli.ui.session;

import androidx.compose.runtime.MutableState;

import app.chat2.SessionItem;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ClearAndOpenLambda implements Function0 {
    public final int variant;
    public final Function1 onAction;
    public final SessionItem scope;
    public final MutableState pendingState;

    public ClearAndOpenLambda(Function1 valueCallback2, SessionItem sessionItem, MutableState mutableState, int i) {
        this.variant = i;
        this.onAction = valueCallback2;
        this.scope = sessionItem;
        this.pendingState = mutableState;
    }

    @Override
    public final Object invoke() {
        // Both branches run the same steps, so the result does not depend on variant. pendingState
        // is set to null before onAction runs, so a callback that reads that state already sees
        // null.
        switch (this.variant) {
            case 0:
                this.pendingState.setValue(null);
                DeleteItem deleteItem = new DeleteItem(this.scope);
                this.onAction.invoke(deleteItem);
                break;
            default:
                this.pendingState.setValue(null);
                DeleteItem deleteItem2 = new DeleteItem(this.scope);
                this.onAction.invoke(deleteItem2);
                break;
        }
        return Unit.INSTANCE;
    }
}

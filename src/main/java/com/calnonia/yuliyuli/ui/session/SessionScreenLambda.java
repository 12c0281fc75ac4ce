/*
 * Composable callback that draws a pub-sub connection banner for a ConnStatus, picking one of two
 * SessionScreenKt functions by variant and passing flags through.
 */
package com.calnonia.yuliyuli.ui.session;

import androidx.compose.runtime.Composer;

import connection.ConnStatus;
import kotlin.Unit;

public final class SessionScreenLambda implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final ConnStatus content;
    public final int flags;

    /**
     * Mind the argument order: the second argument is flags and the third is variant.
     */
    public SessionScreenLambda(ConnStatus connStatus, int i, int i2) {
        this.variant = i2;
        this.content = connStatus;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                SessionScreenKt.renderPubSubConnectionBanner(this.content, composer, this.flags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                SessionScreenKt.showPubSubConnectionBanner(this.content, composer2, this.flags);
                return Unit.INSTANCE;
        }
    }
}

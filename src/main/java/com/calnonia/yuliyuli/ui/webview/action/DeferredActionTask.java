/*
 * Runs one of two deferred jobs on its thread, chosen by kind, which each constructor fixes. Kind
 * 0 forwards a failure message and sequence number to JsSdkSubscribePayAction.sendFailReply for a
 * JS callback. Kind 1 passes a payload and sequence to objects reached through the source's field
 * c.
 */
package com.calnonia.yuliyuli.ui.webview.action;

import androidx.media3.exoplayer.a0_2;
import androidx.media3.exoplayer.d0_2;

import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import e3.f_2;
import e3.g_2;

import z2.w_2;

public final class DeferredActionTask implements Runnable {
    public final int kind;
    public final Object target;
    public final long sequence;
    public final Object payload;

    public DeferredActionTask(BaseJsSdkAction.AsyncCallback asyncCallback, long sequence, String message) {
        this.kind = 0;
        this.target = asyncCallback;
        this.sequence = sequence;
        this.payload = message;
    }

    public DeferredActionTask(ha.d_2 source, Object payload, long sequence) {
        this.kind = 1;
        this.target = source;
        this.payload = payload;
        this.sequence = sequence;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        long sequence = this.sequence;
        Object payload = this.payload;
        Object target = this.target;
        // Only the two constructors set kind, to 0 or 1, so the default branch always handles kind
        // 1.
        switch (kind) {
            case 0:
                JsSdkSubscribePayAction.sendFailReply((BaseJsSdkAction.AsyncCallback) target, sequence, (String) payload);
                return;
            default:
                a0_2 holder = (a0_2) ((ha.d_2) target).c;
                String unusedValue = w_2.a;
                d0_2 player = holder.a;
                g_2 analyticsCollector = player.t;
                e3.a_2 eventTime = analyticsCollector.K();
                // The event is logged with code 26 and an f_2 built from the event time, payload
                // and sequence.
                analyticsCollector.L(eventTime, 26, new f_2(eventTime, payload, sequence));
                // This is a reference comparison, so a follow-up event is queued only when the
                // player holds this exact payload object, not merely an equal one.
                if (player.U == payload) {
                    player.n.e(26, new a5.a_2(27));
                }
                return;
        }
    }
}

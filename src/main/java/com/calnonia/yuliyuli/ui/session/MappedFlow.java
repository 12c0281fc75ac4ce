/*
 * Flow over a MutableSharedFlow. Each collection is handed to the source, with the downstream
 * collector wrapped in a FlowMapCollector whose mode comes from variant. No state is kept beyond
 * the two final fields.
 */
package com.calnonia.yuliyuli.ui.session;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedFlow implements Flow {
    public final int variant;
    public final Flow source;

    public MappedFlow(kotlinx.coroutines.flow.MutableSharedFlow flow, int i) {
        this.variant = i;
        this.source = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object coroutine_suspended;
        // variant 0 selects mode 0, and any other value selects mode 1, so variant 5 also ends in
        // mode 1.
        switch (this.variant) {
            case 0:
                Object collect = this.source.collect(new FlowMapCollector(flowCollector, 0), continuation);
                coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (collect != coroutine_suspended) {
                    collect = Unit.INSTANCE;
                }
                // Returns the suspension marker when the source's collection suspended; otherwise
                // returns Unit, whatever the source's collect produced.
                return collect == coroutine_suspended ? collect : Unit.INSTANCE;
            default:
                Object collect2 = this.source.collect(new FlowMapCollector(flowCollector, 1), continuation);
                coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (collect2 != coroutine_suspended) {
                    collect2 = Unit.INSTANCE;
                }
                return collect2 == coroutine_suspended ? collect2 : Unit.INSTANCE;
        }
    }
}

/*
 * Adapts a MutableSharedFlow into a plain Flow. Each collect wraps the downstream collector before
 * subscribing to the source.
 */
package com.calnonia.yuliyuli.ui.city.tab;

import com.calnonia.yuliyuli.member.manager.FilterMapCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Collects the upstream flow through a {@link FilterMapCollector} whose mode is chosen by {@code tag}.
 */
public final class TaggedFlow implements Flow {
    public final int tag;
    public final Flow upstream;

    public TaggedFlow(kotlinx.coroutines.flow.MutableSharedFlow source, int tag) {
        this.tag = tag;
        this.upstream = source;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // Tag 0 selects FilterMapCollector mode 3, tag 1 mode 5, and every other tag mode 6; for
        // example, tag 7 gets mode 6. A new wrapper is created on each collect call, so separate
        // collectors never share one.
        switch (this.tag) {
            case 0:
                {
                    FilterMapCollector filterMapCollector = new FilterMapCollector(collector, 3);
                    Object result = this.upstream.collect(filterMapCollector, continuation);
                    // If the upstream collect suspends, COROUTINE_SUSPENDED is returned so the
                    // caller's continuation is resumed later. Any other result is replaced by
                    // Unit.
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            case 1:
                {
                    FilterMapCollector filterMapCollector = new FilterMapCollector(collector, 5);
                    Object result = this.upstream.collect(filterMapCollector, continuation);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            default:
                {
                    FilterMapCollector filterMapCollector = new FilterMapCollector(collector, 6);
                    Object result = this.upstream.collect(filterMapCollector, continuation);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
        }
    }
}

/*
 * Flow that wraps a source flow and, on each collection, hands the source a StateMappingCollector
 * built from the downstream collector and an index. The index chosen at construction decides which
 * StateMappingCollector variant receives the source's values: indices 0 through 11 pass through
 * unchanged and every other value becomes 12. Nothing runs until collect is called, and each call
 * starts a fresh collection of the source with a new wrapper.
 */
package com.calnonia.yuliyuli.ui.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class IndexedFlowMapper implements Flow {
    /**
     * Selector handed on to StateMappingCollector; values outside 0 to 11, including negatives,
     * all behave as 12.
     */
    public final int index;
    /**
     * Upstream flow, collected anew on every call to collect.
     */
    public final Flow source;

    public IndexedFlowMapper(kotlinx.coroutines.flow.Flow source, int index) {
        this.index = index;
        this.source = source;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // The branches differ only in the selector constant; a new case added here would take that
        // index away from the default branch.
        switch (index) {
            case 0: {
                // For index 0, for example, the downstream collector is wrapped with selector 0,
                // and the source's emissions reach it through that wrapper.
                StateMappingCollector mapped = new StateMappingCollector(collector, 0);
                Object result = source.collect(mapped, continuation);
                // Any non-suspended result from the source, whatever its value, is replaced by
                // Unit; only COROUTINE_SUSPENDED is passed back as is.
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? kotlin.Unit.INSTANCE : result;
            }
            case 1: {
                StateMappingCollector mapped = new StateMappingCollector(collector, 1);
                Object result = source.collect(mapped, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? kotlin.Unit.INSTANCE : result;
            }
            case 2: {
                StateMappingCollector mapped = new StateMappingCollector(collector, 2);
                Object result = source.collect(mapped, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? kotlin.Unit.INSTANCE : result;
            }
            case 3: {
                StateMappingCollector mapped = new StateMappingCollector(collector, 3);
                Object result = source.collect(mapped, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? kotlin.Unit.INSTANCE : result;
            }
            case 4: {
                StateMappingCollector mapped = new StateMappingCollector(collector, 4);
                Object result = source.collect(mapped, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? kotlin.Unit.INSTANCE : result;
            }
            case 5: {
                StateMappingCollector mapped = new StateMappingCollector(collector, 5);
                Object result = source.collect(mapped, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? kotlin.Unit.INSTANCE : result;
            }
            case 6: {
                StateMappingCollector mapped = new StateMappingCollector(collector, 6);
                Object result = source.collect(mapped, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? kotlin.Unit.INSTANCE : result;
            }
            case 7: {
                StateMappingCollector mapped = new StateMappingCollector(collector, 7);
                Object result = source.collect(mapped, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? kotlin.Unit.INSTANCE : result;
            }
            case 8: {
                StateMappingCollector mapped = new StateMappingCollector(collector, 8);
                Object result = source.collect(mapped, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? kotlin.Unit.INSTANCE : result;
            }
            case 9: {
                StateMappingCollector mapped = new StateMappingCollector(collector, 9);
                Object result = source.collect(mapped, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? kotlin.Unit.INSTANCE : result;
            }
            case 10: {
                StateMappingCollector mapped = new StateMappingCollector(collector, 10);
                Object result = source.collect(mapped, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? kotlin.Unit.INSTANCE : result;
            }
            case 11: {
                StateMappingCollector mapped = new StateMappingCollector(collector, 11);
                Object result = source.collect(mapped, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? kotlin.Unit.INSTANCE : result;
            }
            default: {
                // Reached for any index other than 0 to 11, such as 12, 20 or -1, each of which
                // gets selector 12.
                StateMappingCollector mapped = new StateMappingCollector(collector, 12);
                Object result = source.collect(mapped, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? kotlin.Unit.INSTANCE : result;
            }
        }
    }
}

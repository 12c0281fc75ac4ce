/*
 * Wraps a source Flow so that each collection runs through a PreferenceValueCollector built from
 * the key, the DataStoreManager and a variant number. The kind given to the constructor maps onto
 * that variant: 0 and 1 pass through unchanged, and any other value becomes variant 2. The flow is
 * cold, so nothing reads the source until collect is called. Each call wraps the downstream
 * collector in a new PreferenceValueCollector.
 */
package com.calnonia.yuliyuli.data.city.repository;

import androidx.datastore.preferences.core.Preferences;

import com.calnonia.yuliyuli.core.store.DataStoreManager;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class PreferenceFlow implements Flow {
    /**
     * Any value other than 0 or 1 behaves as 2; for example, kind 5 builds a variant-2 collector.
     */
    public final int kind;
    public final Preferences.Key key;
    public final Flow source;
    public final DataStoreManager store;

    public PreferenceFlow(Flow preference, Preferences.Key key, DataStoreManager store, int i) {
        this.kind = i;
        this.source = preference;
        this.key = key;
        this.store = store;
    }

    // kind selects which PreferenceValueCollector variant wraps the downstream collector
    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.kind) {
            case 0:
                Object collect = this.source.collect(new PreferenceValueCollector(flowCollector, this.key, this.store, 0), continuation);
                // COROUTINE_SUSPENDED must be handed back unchanged so the caller suspends; once
                // the source completes without suspending, Unit is the result.
                if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect;
                }
                return Unit.INSTANCE;
            case 1:
                Object collect2 = this.source.collect(new PreferenceValueCollector(flowCollector, this.key, this.store, 1), continuation);
                if (collect2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect2;
                }
                return Unit.INSTANCE;
            default:
                Object collect3 = this.source.collect(new PreferenceValueCollector(flowCollector, this.key, this.store, 2), continuation);
                if (collect3 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect3;
                }
                return Unit.INSTANCE;
        }
    }
}

/*
 * Flow wrapper whose collect subscribes to the upstream flow through a collector picked by type. A
 * type of 0, 1 or 2 selects a PreferenceValueCollector, given that mode and a Preferences.Key. Any
 * other type selects an s_2, given a v_2 key. The key is stored untyped and cast only when
 * collection starts.
 */
package com.calnonia.yuliyuli.core.store;

import androidx.datastore.preferences.core.Preferences;

import com.google.firebase.sessions.s_2;
import com.google.firebase.sessions.v_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class PreferenceFlowCollector implements Flow {
    public final Flow upstream;
    public final Object key;
    public final int type;

    public PreferenceFlowCollector(Flow upstream, Object key, int type) {
        this.type = type;
        this.upstream = upstream;
        this.key = key;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        // For types 0 to 2 the key must be a Preferences.Key. A key of another class throws
        // ClassCastException when collect is called, not at construction.
        if (type == 0) {
            Object struct = upstream.collect(new PreferenceValueCollector(collector,
                    (Preferences.Key) key,
                    0, 0L),
                    continuation);
            // If the upstream collect suspends, COROUTINE_SUSPENDED is passed back so the caller
            // suspends too. A finished result is reported as Unit.
            if (struct != CoroutineSingletons.COROUTINE_SUSPENDED)
                return Unit.INSTANCE;
            return struct;
        } else if (type == 1) {
            Object struct = upstream.collect(new PreferenceValueCollector(collector,
                    (Preferences.Key) key,
                    1, 0L),
                    continuation);
            if (struct != CoroutineSingletons.COROUTINE_SUSPENDED)
                return Unit.INSTANCE;
            return struct;
        } else if (type == 2) {
            Object struct = upstream.collect(new PreferenceValueCollector(collector,
                    (Preferences.Key) key,
                    2, 0L),
                    continuation);
            if (struct != CoroutineSingletons.COROUTINE_SUSPENDED)
                return Unit.INSTANCE;
            return struct;
        } else {
            // Every other type lands here, for example 3 or -1.
            Object struct = upstream.collect(new s_2(collector, (v_2) key), continuation);
            if (struct != CoroutineSingletons.COROUTINE_SUSPENDED)
                return Unit.INSTANCE;
            return struct;
        }
    }
}

/*
 * Flow whose collect wraps the given collector in a new BooleanPreferenceCollector, built from the
 * stored key and enabled flag, and then collects the upstream flow through it.
 */
package com.calnonia.yuliyuli.core.store;

import androidx.datastore.preferences.core.Preferences;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * 自定义Flow，监听特定Key的变化
 */
public final class PreferenceKeyFlow implements Flow {
    public final Flow upstream;
    public final Preferences.Key key;
    public final boolean enabled;

    public PreferenceKeyFlow(Flow upstream, Preferences.Key key, boolean enabled) {
        this.upstream = upstream;
        this.key = key;
        this.enabled = enabled;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        Object struct = upstream.collect(
            new BooleanPreferenceCollector(collector,
            key,
            enabled), continuation);
        // COROUTINE_SUSPENDED is passed through so the caller suspends. A completed upstream
        // collect becomes Unit.
        if (struct == CoroutineSingletons.COROUTINE_SUSPENDED)
            return struct;
        else
            return Unit.INSTANCE;
    }
}

/*
 * The base class for component sync tasks. It holds the component, a listener and a priority, and
 * leaves call() to subclasses. It implements the raw Callable type, so each subclass chooses its
 * own result type, as CompDeleteCall does with Boolean.
 */
package com.obratec.ting.android.hybridview.compmanager.sync;

import com.obratec.ting.android.hybridview.compmanager.CompSynchronizer;
import com.obratec.ting.android.hybridview.component.Component;

import java.util.concurrent.Callable;

public abstract class CompBaseCall<T extends Component> implements Callable {

    protected T component;
    protected int priority;
    protected CompSynchronizer.SyncListener syncListener;

    public CompBaseCall(T component, CompSynchronizer.SyncListener listener, int priority) {
        this.component = component;
        this.priority = priority;
        this.syncListener = listener;
    }

    public T getComponent() {
        return component;
    }

    public int getPriority() {
        return priority;
    }
}

/*
 * Each RunnableFuture method passes unchanged to the wrapped future, so the task's state, result
 * and cancellation live there alone. The wrapper adds only the call, which getCall exposes to
 * whatever compares queued tasks.
 */
package com.obratec.ting.android.hybridview.compmanager.sync;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A task of the executor's priority queue: runs the wrapped future and keeps its call,
 * whose priority orders the queue.
 */
public class CompPriorityFuture<T> implements RunnableFuture<T> {
    private final RunnableFuture<T> future;
    /**
     * Read by getCall and by nothing else in this class; it has no part in running or cancelling
     * the task.
     */
    private final CompBaseCall call;

    public CompPriorityFuture(RunnableFuture<T> future, CompBaseCall call) {
        this.future = future;
        this.call = call;
    }

    public CompBaseCall getCall() {
        return call;
    }

    @Override
    public void run() {
        // The task runs on the executor's thread through the wrapped future. What get later
        // returns, or the exception it throws, is recorded there, because this wrapper keeps no
        // state of its own.
        future.run();
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return future.cancel(mayInterruptIfRunning);
    }

    @Override
    public boolean isCancelled() {
        return future.isCancelled();
    }

    @Override
    public boolean isDone() {
        return future.isDone();
    }

    @Override
    public T get() throws InterruptedException, ExecutionException {
        return future.get();
    }

    @Override
    public T get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return future.get(timeout, unit);
    }
}

package com.calnonia.yuliyuli.core.util.log;

import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import kotlinx.coroutines.c0_2;
import kotlinx.coroutines.x0_2;
import kotlinx.coroutines.x1_2;

/**
 * Log coroutines share one thread, so log work never runs in parallel.
 */
public abstract class LogDispatcher {
    public static final kotlinx.coroutines.internal.d_2 logScope;
    public static LogExporter currentLogger;

    static {
        kotlinx.coroutines.internal.d_2 logScope2;
        // The pool is wrapped as unconfigurable, so its single-thread size cannot be changed
        // through a cast.
        AtomicInteger threadCount = new AtomicInteger();

        // 单线程执行器上的日志协程作用域
        logScope2 = c0_2.c(new x0_2(
                Executors.unconfigurableExecutorService(Executors.newScheduledThreadPool(1, new x1_2(threadCount)))
        ).plus(c0_2.e()));
        logScope = logScope2;
    }
}

package com.calnonia.yuliyuli.core.util.log;

import java.util.concurrent.Executors;

/**
 * Log coroutines share one thread, so log work never runs in parallel.
 */
public abstract class LogDispatcher {
    public static final kotlinx.coroutines.CoroutineScope logScope;
    public static LogExporter currentLogger;

    static {
        kotlinx.coroutines.CoroutineScope logScope2;
        // The pool is wrapped as unconfigurable, so its single-thread size cannot be changed
        // through a cast. Its one thread is a daemon, as newSingleThreadContext makes it.

        // 单线程执行器上的日志协程作用域
        logScope2 = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.ExecutorsKt.from(
                Executors.unconfigurableExecutorService(Executors.newScheduledThreadPool(1, runnable -> {
                    Thread thread = new Thread(runnable, "log");
                    thread.setDaemon(true);
                    return thread;
                }))
        ).plus(kotlinx.coroutines.SupervisorKt.SupervisorJob(null)));
        logScope = logScope2;
    }
}

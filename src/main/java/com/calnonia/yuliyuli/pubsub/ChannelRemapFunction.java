/*
 * Adapts a Kotlin Function2 to java.util.function.BiFunction. The no-argument constructor selects
 * the attempt singleton as mode 0 and casts its result to Integer. The SubscribeRetryAction
 * constructor selects mode 1 and casts its result to Job.
 */
package com.calnonia.yuliyuli.pubsub;

import java.util.function.BiFunction;

/**
 * 按 mode 分派到对应的二元函数
 */
public final class ChannelRemapFunction implements BiFunction {

    public final int mode;
    public final kotlin.jvm.functions.Function2 function;

    public ChannelRemapFunction() {
        this.mode = 0;
        PubSubManager$scheduleSubscribeRetry$1$attempt$1 attempt = PubSubManager$scheduleSubscribeRetry$1$attempt$1.INSTANCE;
        this.function = attempt;
    }

    public ChannelRemapFunction(SubscribeRetryAction function) {
        this.mode = 1;
        this.function = function;
    }

    @Override
    public final Object apply(Object p1, Object p2) {
        switch (mode) {
            case 0:
                // A return value of another type throws ClassCastException in either branch.
                return (Integer) function.invoke(p1, p2);
            default:
                return (kotlinx.coroutines.Job) ((SubscribeRetryAction) function).invoke(p1, p2);
        }
    }
}

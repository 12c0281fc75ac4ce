package com.calnonia.yuliyuli.ui.login;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * 将上游 Flow 经 ForwardingCollector 转发给下游收集器
 */
public final class LoginFlowWrapper implements kotlinx.coroutines.flow.Flow {

    public final kotlinx.coroutines.flow.Flow upstream;

    public LoginFlowWrapper(kotlinx.coroutines.flow.MutableSharedFlow upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector collector, kotlin.coroutines.Continuation continuation) {

        ForwardingCollector forwardingCollector = new ForwardingCollector(collector, 1);

        Object object = this.upstream.collect(forwardingCollector, continuation);
        // The suspension marker is passed through unchanged so the caller suspends. A completed
        // result is replaced by kotlin.Unit.INSTANCE.
        return object == CoroutineSingletons.COROUTINE_SUSPENDED ? object : kotlin.Unit.INSTANCE;
    }
}

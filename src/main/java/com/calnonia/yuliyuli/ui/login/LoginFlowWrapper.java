package com.calnonia.yuliyuli.ui.login;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * 将上游 Flow 经 ForwardingCollector 转发给下游收集器
 */
public final class LoginFlowWrapper implements kotlinx.coroutines.flow.f_2 {

    public final kotlinx.coroutines.flow.f_2 upstream;

    public LoginFlowWrapper(kotlinx.coroutines.flow.y_2 upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.g_2 collector, kotlin.coroutines.b_2 continuation) {

        ForwardingCollector forwardingCollector = new ForwardingCollector(collector, 1);

        Object object = this.upstream.collect(forwardingCollector, continuation);
        // The suspension marker is passed through unchanged so the caller suspends. A completed
        // result is replaced by kotlin.s_2.a.
        return object == CoroutineSingletons.COROUTINE_SUSPENDED ? object : kotlin.s_2.a;
    }
}

/*
 * A flow that passes upstream chat values through an AutoConversationWaitFilter built from the
 * view model, the id and type sets and the time window. Each collect builds a fresh filter around
 * the caller's collector, so separate collectors share no filter state.
 */
package com.calnonia.yuliyuli.ui.chat;

import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableSharedFlow;

public final class ChatMessageFlow implements Flow {
    public final Flow upstream;
    public final Set ids;
    public final BaseChatViewModel viewModel;
    public final Set types;
    public final long windowMillis;

    public ChatMessageFlow(MutableSharedFlow upstream, BaseChatViewModel baseChatViewModel, Set set, Set set2, long j) {
        this.upstream = upstream;
        this.viewModel = baseChatViewModel;
        this.ids = set;
        this.types = set2;
        this.windowMillis = j;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        AutoConversationWaitFilter autoConversationWaitFilter = new AutoConversationWaitFilter(collector, this.viewModel, this.ids, this.types, this.windowMillis);
        Object collect = this.upstream.collect(autoConversationWaitFilter, continuation);
        // Hands back the suspension marker when the upstream collect suspends, and Unit once it
        // completes.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}

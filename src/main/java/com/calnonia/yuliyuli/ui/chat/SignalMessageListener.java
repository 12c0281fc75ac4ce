/*
 * Receives pub/sub signal messages for the chat view model. It logs each message's type and passes
 * only type 2 payloads to the inspiration handler.
 */
package com.calnonia.yuliyuli.ui.chat;

import callback2.SignalCallback;

import com.obratec.pubsubsdk.model.SignalMsg;

public final class SignalMessageListener implements SignalCallback {
    public final BaseChatViewModel viewModel;

    public SignalMessageListener(BaseChatViewModel baseChatViewModel) {
        this.viewModel = baseChatViewModel;
    }

    @Override
    public final void onSignal(SignalMsg message) {
        BaseChatViewModel baseChatViewModel = this.viewModel;
        baseChatViewModel.getLogger().debug("收到信号量消息: type=" + message.getType(), false);
        Integer type = message.getType();
        // A null type is dropped before unboxing, so it cannot throw here.
        if (type != null && type.intValue() == 2) {
            baseChatViewModel.handleInspirationSignal(message.getMsg());
        }
    }
}

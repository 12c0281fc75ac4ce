/*
 * A no-argument callback that runs one of three actions chosen by kind: send LoadMoreHistory to
 * the chat view model, clear the activity's loading flag, or hide an image view. Each branch casts
 * the held callback, so kinds 0 and 1 need a BaseChatActivity and any other kind needs an
 * ImageView.
 */
package com.calnonia.yuliyuli.ui.chat;

import android.view.KeyEvent;
import android.widget.ImageView;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ChatCallbackAction implements Function0 {
    public final KeyEvent.Callback callback;
    public final int kind;

    public ChatCallbackAction(KeyEvent.Callback itemView, int i) {
        this.kind = i;
        this.callback = itemView;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Unit unitInstance = Unit.INSTANCE;
        KeyEvent.Callback callback = this.callback;
        switch (i) {
            case 0:
                BaseChatActivity baseChatActivity = (BaseChatActivity) callback;
                String url = BaseChatActivity.RELATION_URL;
                baseChatActivity.getViewModel().handleIntent(LoadMoreHistory.INSTANCE);
                return unitInstance;
            case 1:
                ((BaseChatActivity) callback).loadingState.setValue(Boolean.FALSE);
                return unitInstance;
            default:
                ImageView it = (ImageView) callback;
                String url2 = BaseChatActivity.RELATION_URL;
                // 8 is View.GONE, so the image also gives up its layout space.
                it.setVisibility(8);
                return unitInstance;
        }
    }
}

/*
 * Runnable that sends one canned reply to a JS SDK callback, with the reply chosen by an index
 * fixed at construction.
 */
package com.calnonia.yuliyuli.ui.webview.action;

import com.calnonia.xinyu.ui.webview.action.JsSdkExchangeCardCodeAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

public final class IndexedCallbackTask implements Runnable {
    public final int taskIndex;
    public final BaseJsSdkAction.AsyncCallback callback;

    public IndexedCallbackTask(BaseJsSdkAction.AsyncCallback asyncCallback, int taskIndex) {
        this.taskIndex = taskIndex;
        this.callback = asyncCallback;
    }

    @Override
    public final void run() {
        // Indexes 0 to 3 map to JsSdkSubscribePayAction's four reply helpers in order. Any other
        // index, including negatives, falls through to JsSdkExchangeCardCodeAction.sendReply.
        switch (this.taskIndex) {
            case 0:
                JsSdkSubscribePayAction.sendFirstReply(this.callback);
                return;
            case 1:
                JsSdkSubscribePayAction.sendSecondReply(this.callback);
                return;
            case 2:
                JsSdkSubscribePayAction.sendThirdReply(this.callback);
                return;
            case 3:
                JsSdkSubscribePayAction.sendFourthReply(this.callback);
                return;
            default:
                JsSdkExchangeCardCodeAction.sendReply(this.callback);
                return;
        }
    }
}

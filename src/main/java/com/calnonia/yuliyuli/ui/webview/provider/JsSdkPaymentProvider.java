/*
 * JS SDK provider that groups the payment actions under one provider. It maps each action name the
 * page can call to the class that handles it.
 */
package com.calnonia.yuliyuli.ui.webview.provider;

import androidx.annotation.Keep;
import androidx.compose.runtime.internal.StabilityInferred;

import com.calnonia.xinyu.ui.webview.action.JsSdkExchangeCardCodeAction;
import com.calnonia.yuliyuli.ui.webview.action.JsSdkSubscribeListAction;
import com.calnonia.yuliyuli.ui.webview.action.JsSdkSubscribePayAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkProvider;

@StabilityInferred(parameters = 1)
@Keep
public final class JsSdkPaymentProvider extends BaseJsSdkProvider {
    public static final int $stable = 0;

    public JsSdkPaymentProvider() {
        // Each name maps to an action class rather than an instance, and three names are
        // registered in all.
        addAction("subscribeList", JsSdkSubscribeListAction.class);
        addAction("subscribePay", JsSdkSubscribePayAction.class);
        addAction("exchangeCardCode", JsSdkExchangeCardCodeAction.class);
    }
}

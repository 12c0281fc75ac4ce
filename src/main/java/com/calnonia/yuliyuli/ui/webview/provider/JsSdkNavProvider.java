/*
 * JS SDK provider that registers a single navigation action, close, handled by JsSdkCloseAction.
 */
package com.calnonia.yuliyuli.ui.webview.provider;

import androidx.annotation.Keep;
import androidx.compose.runtime.internal.StabilityInferred;

import com.calnonia.yuliyuli.ui.webview.action.JsSdkCloseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkProvider;

@StabilityInferred(parameters = 1)
@Keep
public final class JsSdkNavProvider extends BaseJsSdkProvider {
    public static final int $stable = 0;

    public JsSdkNavProvider() {
        addAction("close", JsSdkCloseAction.class);
    }
}

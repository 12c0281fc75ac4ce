/*
 * JS SDK provider that registers a single action, getDeviceInfo, served by JsSdkDeviceInfoAction.
 */
package com.calnonia.yuliyuli.ui.webview.provider;

import androidx.annotation.Keep;
import androidx.compose.runtime.internal.StabilityInferred;

import com.calnonia.yuliyuli.ui.webview.action.JsSdkDeviceInfoAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkProvider;

@StabilityInferred(parameters = 1)
@Keep
public final class JsSdkDeviceProvider extends BaseJsSdkProvider {
    public static final int $stable = 0;

    public JsSdkDeviceProvider() {
        // The page calls the action by this string name, so renaming it breaks existing callers.
        addAction("getDeviceInfo", JsSdkDeviceInfoAction.class);
    }
}

/*
 * JS SDK action that closes the hosting hybrid container when the page calls it. It sends no reply
 * of its own beyond what the base action does.
 */
package com.calnonia.yuliyuli.ui.webview.action;

import androidx.annotation.Keep;
import androidx.compose.runtime.internal.StabilityInferred;

import com.obratec.ting.android.hybridview.IHybridContainer;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
@StabilityInferred(parameters = 1)
public final class JsSdkCloseAction extends BaseAction {
    public static final int $stable = 0;

    @Override
    public void doAction(IHybridContainer iHybridContainer, JSONObject jSONObject, BaseJsSdkAction.AsyncCallback asyncCallback, Component component, String str) throws JSONException {
        // The base handling runs before the close, so it still sees an open container.
        super.doAction(iHybridContainer, jSONObject, asyncCallback, component, str);
        // A null container makes the call a silent no-op.
        if (iHybridContainer != null) {
            iHybridContainer.close();
        }
    }

    @Override
    public boolean needStatRunloop() {
        return false;
    }
}

/*
 * JS SDK action that replies to the page with the status bar height, measured from the container's
 * activity. The reply is a JSON object whose only key is statusBarHeight.
 */
package com.calnonia.yuliyuli.ui.webview.action;

import androidx.annotation.Keep;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.fragment.app.FragmentActivity;

import com.calnonia.yuliyuli.utils.DeviceUtil;
import com.obratec.ting.android.hybridview.IHybridContainer;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
@StabilityInferred(parameters = 0)
public final class JsSdkDeviceInfoAction extends BaseAction {
    /**
     * Kept across calls: if the container or its activity is null, the reply reuses the last
     * measured height, or 0.0 before any measurement.
     */
    private float statusBarHeight;
    public static final int $stable = 8;

    @Override
    public void doAction(IHybridContainer iHybridContainer, JSONObject jSONObject, BaseJsSdkAction.AsyncCallback asyncCallback, Component component, String str) throws JSONException {
        super.doAction(iHybridContainer, jSONObject, asyncCallback, component, str);
        JSONObject response = new JSONObject();
        try {
            if (iHybridContainer != null) {
                FragmentActivity activityContext = iHybridContainer.getActivityContext();
                if (activityContext != null) {
                    this.statusBarHeight = DeviceUtil.INSTANCE.getStatusBarHeight(activityContext);
                }
            }
            // The float is sent as a string, so a height of 24f reaches the page as "24.0".
            response.put("statusBarHeight", "" + this.statusBarHeight);
            if (asyncCallback != null) {
                // With a null callback the result is computed but dropped.
                asyncCallback.callback(NativeResponse.success(response));
            }
        } catch (JSONException e) {
            if (asyncCallback != null) {
                asyncCallback.callback(NativeResponse.fail(-1L, e.getMessage()));
            }
            e.printStackTrace();
        }
    }

    @Override
    public boolean needStatRunloop() {
        return false;
    }
}

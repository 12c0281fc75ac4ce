/*
 * Abstract base for UI actions that adds a callNative entry point taking the container, method
 * name, component id, request JSON, component and async callback; the default body is empty, so
 * subclasses override it.
 */
package com.obratec.ting.android.hybridview.provider.ui;

import com.obratec.ting.android.hybridview.IHybridContainer;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONObject;

public abstract class HybridBaseUIAction extends BaseAction {

    public void callNative(IHybridContainer callback, String method, String componentId, JSONObject requestJSON, Component component, String requestSrc, BaseJsSdkAction.AsyncCallback asyncCallback) {
    }
}

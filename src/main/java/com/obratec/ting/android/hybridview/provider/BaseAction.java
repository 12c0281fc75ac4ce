/*
 * Adapts the generic action lifecycle to hybrid containers. Each generic hook pairs the base work
 * with a hybrid overload that runs only when the container is an IHybridContainer, so subclasses
 * can override just those overloads, which are empty by default.
 */
package com.obratec.ting.android.hybridview.provider;

import com.obratec.ting.android.hybridview.IHybridContainer;
import com.obratec.ting.android.hybridview.IJsSdkContainer;
import com.obratec.ting.android.hybridview.component.Component;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseAction extends BaseJsSdkAction {

    public void doAction(IHybridContainer container, JSONObject args, AsyncCallback callback, Component comp, String compPage) throws JSONException {
    }

    public abstract boolean needStatRunloop();

    @Override
    public void doAction(IJsSdkContainer container, JSONObject args, AsyncCallback callback, String baseUrl) throws JSONException {
        // Runs first so the callback is recorded, and can later be disabled by reset, before the
        // hybrid overload uses it.
        super.doAction(container, args, callback, baseUrl);
        if (container instanceof IHybridContainer) {
            IHybridContainer hc = (IHybridContainer) container;
            doAction(hc, args, callback, hc.getComp(), hc.getCompPage());
        }
    }

    public void onDestroy(IHybridContainer container) {

    }

    @Override
    public void onDestroy(IJsSdkContainer container) {
        // The hybrid overload runs only for IHybridContainer; the base cleanup runs for every
        // container.
        if (container instanceof IHybridContainer) {
            onDestroy((IHybridContainer) container);
        }
        super.onDestroy(container);
    }

    public void reset(IHybridContainer container) {
    }

    @Override
    public void reset(IJsSdkContainer container) {
        if (container instanceof IHybridContainer) {
            reset((IHybridContainer) container);
        }
        // The hybrid hook has already run at this point, while the recorded callbacks were still
        // enabled.
        super.reset(container);
    }
}

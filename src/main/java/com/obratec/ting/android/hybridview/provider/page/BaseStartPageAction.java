/*
 * Checks that a page-opening request from the JS bridge can run, then lets a subclass open the
 * page and hides the soft keyboard afterwards. The steps run in a fixed order: the container
 * lifecycle check, the url check, the base action, the subclass's toStartPage, and then the
 * keyboard hide. doAction is final, so subclasses cannot skip the checks and only supply
 * toStartPage.
 */
package com.obratec.ting.android.hybridview.provider.page;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import com.obratec.ting.android.hybridview.IHybridContainer;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * open a new page
 *
 */
public abstract class BaseStartPageAction extends BaseAction {

    @Override
    public boolean needStatRunloop() {
        return false;
    }

    @Override
    public final void doAction(final IHybridContainer hybridContainer, final JSONObject data, final BaseJsSdkAction.AsyncCallback callback, Component component, String moduleName)
            throws JSONException {
        // If the container fails its lifecycle check, the caller gets error 50012 and nothing else
        // runs, not even the base action.
        if (!hybridContainer.checkLifecycle()) {
            callback.callback(NativeResponse.fail(50012L,
                    "get context error"));
            return;
        }

        // With an empty default, a missing "url" and an empty "url" both lead to the 50001 failure
        // below.
        String url = data.optString("url", "");

        if (TextUtils.isEmpty(url)) {
            callback.callback(NativeResponse.fail(50001L, "url is empty"));
            return;
        }

        // The base action runs only once both checks have passed.
        super.doAction(hybridContainer, data, callback, component, moduleName);

        // The subclass opens the page and decides when to call the callback.
        toStartPage(hybridContainer, data, callback, component, moduleName);

        // The keyboard is hidden after the page is started; any exception here is printed and not
        // thrown back to the caller.
        try {
            Activity activity = hybridContainer.getActivityContext();
            InputMethodManager inputmanger = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputmanger != null && activity.getCurrentFocus() != null) {
                inputmanger.hideSoftInputFromWindow(activity.getCurrentFocus()
                        .getWindowToken(), 0);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Implementations are only reached when the container passed its lifecycle check and data
     * holds a non-empty "url".
     */
    public abstract void toStartPage(final IHybridContainer HybridContainerHelper, JSONObject data,
                                     final BaseJsSdkAction.AsyncCallback callback, Component component, String moduleName);
}

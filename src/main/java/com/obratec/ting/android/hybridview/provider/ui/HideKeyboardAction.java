/*
 * Handles a page request to hide the soft keyboard by asking the input method service to hide
 * input for the window of the activity's focused view, then answers the page with a success
 * response.
 */
package com.obratec.ting.android.hybridview.provider.ui;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.obratec.ting.android.hybridview.IHybridContainer;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONException;
import org.json.JSONObject;

public class HideKeyboardAction extends BaseAction {

    @Override
    public boolean needStatRunloop() {
        return false;
    }

    @Override
    public void doAction(IHybridContainer callback, JSONObject requestJSON, BaseJsSdkAction.AsyncCallback asyncCallback, Component component, String requestSrc) throws JSONException {
        super.doAction(callback, requestJSON, asyncCallback, component, requestSrc);
        // 隐藏键盘
        try {
            Activity activity = callback.getActivityContext();
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

            // Without a focused view there is no window token to pass, so nothing is hidden, yet
            // the page still gets success below.
            if(inputMethodManager != null && activity.getCurrentFocus() != null){
                inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus()
                        .getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Failures inside the try, such as a null activity, are only printed, so once
        // super.doAction returns, success is sent whether or not the keyboard was hidden.
        asyncCallback.callback(NativeResponse.success());
    }
}

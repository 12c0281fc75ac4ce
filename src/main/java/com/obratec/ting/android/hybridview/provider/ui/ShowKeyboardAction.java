/*
 * Deprecated action that forces the soft keyboard to show for the container's WebView, and does
 * anything only while the container's lifecycle check passes.
 */
package com.obratec.ting.android.hybridview.provider.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.obratec.ting.android.hybridview.IHybridContainer;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONObject;

// 废弃
@Deprecated
public class ShowKeyboardAction extends BaseAction {

    @Override
    public boolean needStatRunloop() {
        return false;
    }

    @Override
    public void doAction(IHybridContainer callback, JSONObject requestJSON, BaseJsSdkAction.AsyncCallback asyncCallback, Component component, String requestSrc) {
        try{
            if (callback.checkLifecycle()){
                // super.doAction runs only after the lifecycle check, so a failed check skips it
                // as well as the keyboard request.
                super.doAction(callback, requestJSON, asyncCallback, component, requestSrc);
                InputMethodManager imm = (InputMethodManager) callback.getActivityContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // SHOW_FORCED keeps the keyboard shown until it is hidden explicitly.
                imm.showSoftInput(callback.getWebView(), InputMethodManager.SHOW_FORCED);
            }
        }catch (Exception e){
            // Exceptions, such as a null input method manager on the line above, are printed and
            // swallowed.
            e.printStackTrace();
        }
    }
}

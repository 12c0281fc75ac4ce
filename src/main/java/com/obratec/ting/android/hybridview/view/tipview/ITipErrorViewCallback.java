/*
 * The contract for an error panel: getView returns the view to place in the page, and showError
 * fills and shows it.
 */
package com.obratec.ting.android.hybridview.view.tipview;

import android.view.View;

public interface ITipErrorViewCallback {
    String KEY_USE_TIP_ERROR_VIEW = "key_use_tip_error_webview_view";
    View getView();

    void showError(int errorCode,String msg, View.OnClickListener retryFunc, View.OnClickListener goBackFunc);
}

/*
 * Callbacks reporting the tip view's state changes: hidden with a state, error, or loading.
 */
package com.obratec.ting.android.hybridview.view.tipview;

public interface ITipViewListener {
    void onHide(int tipViewState, TipView tipView);
    void onShowError(int errorCode, String msg, TipView tipView);
    void onShowLoading(TipView tipView);
}

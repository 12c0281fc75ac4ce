/*
 * Contract for a loading indicator that is shown, hidden and exposed as a View.
 */
package com.obratec.ting.android.hybridview.view;

import android.view.View;

public interface ILoadingView {
	public boolean isShowing();
	public void showLoading();
	public void hideLoading();
	public View getView();
}

package com.obratec.ting.android.hybridview;

/**
 * Requests a component refresh. The outcome is reported through resultListener.
 */
public interface ToRefreshCompListener {
    void refresh(RefreshResultListener resultListener);
}

/*
 * Host of a bridged WebView: exposes its activity, fragment and WebView, reports through
 * checkLifecycle whether they can still be used, and keeps the set of lifecycle listeners.
 */
package com.obratec.ting.android.hybridview;

import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;

import java.util.Set;

public interface IJsSdkContainer {
    FragmentActivity getActivityContext();

    WebView getWebView();

    boolean checkLifecycle();

    void registerLifeCycleListener(ILifeCycleListener iLifeCycleListener);

    void removeLifeCycleListener(ILifeCycleListener iLifeCycleListener);

    Set<ILifeCycleListener> getLifeCycleListeners();

    Fragment getAttachFragment();

}

/*
 * Contract for a hybrid page container, extending IJsSdkContainer. It adds access to the WebView,
 * page loading and history navigation, component pages, page starts with result callbacks, title
 * and tip views, JS bridge and injection switches, scroll and lifecycle listeners, and closing.
 * HybridContainerView implements the Fragment-bound and delegating parts and leaves the
 * WebView-specific methods to subclasses.
 */
package com.obratec.ting.android.hybridview;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;

import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.view.TitleViewInterface;
import com.obratec.ting.android.hybridview.view.tipview.TipView;

public interface IHybridContainer extends IJsSdkContainer {

    /**
     * Called back with the response of a page opened by startPageForResult.
     */
    interface PageCallback {
        int callback(NativeResponse response);
    }

    @Override
    boolean checkLifecycle();

    @Override
    FragmentActivity getActivityContext();

    @Override
    Fragment getAttachFragment();

    View getContentView();

    @Override
    WebView getWebView();

    void setJsReady();

    String getWebViewLoadedUrl();

    void postMessage(String msgData);

    void goForward();

    void goBack();

    String getWebViewLastLoadUrl();

    void back(boolean newAnimation);

    void backWithPageKey(boolean newAnimation, String pageKey);

    NativeResponse startPage(Intent intent);

    void loadPage(String uri);

    String getCompPage();

    Component getComp();

    void startPageForResult(Intent intent, PageCallback callback);

    void onCompPageLoaded();

    void destroy();

    boolean isCanGoForward();

    boolean isCanGoBack();

    TitleViewInterface getTitleView();

    TipView getTipView();

    void setTipView(TipView tipView);

    boolean setInjectJavaScript(boolean inject);

    void setJSBridgeStatus(boolean enabled);

    void setOnScrollListener(ScrollWebView.OnScrollListener scrollListener);

    @Override
    void registerLifeCycleListener(ILifeCycleListener listener);

    @Override
    void removeLifeCycleListener(ILifeCycleListener listener);

    void close();
}

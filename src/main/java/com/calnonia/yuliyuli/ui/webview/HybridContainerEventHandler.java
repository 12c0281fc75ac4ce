/*
 * Adapts XinyuHybridView to the hybrid library's ContainerEventHandler. Back, close, page starts
 * and lifecycle-listener registration are forwarded to the view's fields and methods. The title
 * view, messages, JS-ready events and hybrid action calls are ignored or answered with null. The
 * view's lifecycleListeners set is shared state: getLifeCycleListeners returns that live set, so
 * listeners added or removed through this handler are seen by the library.
 */
package com.calnonia.yuliyuli.ui.webview;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.obratec.ting.android.hybridview.HybridContainerHelper;
import com.obratec.ting.android.hybridview.IHybridContainer;
import com.obratec.ting.android.hybridview.ILifeCycleListener;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.view.TitleViewInterface;

import java.util.Set;

import org.json.JSONObject;

/**
 * 实现最小ContainerEventHandler，转发页面栈操作与内容视图
 */
public final class HybridContainerEventHandler implements HybridContainerHelper.ContainerEventHandler {
    public final XinyuHybridView hybridView;

    public HybridContainerEventHandler(XinyuHybridView xinyuHybridView) {
        this.hybridView = xinyuHybridView;
    }

    @Override // com.obratec.ting.android.hybridview.HybridContainerHelper.ContainerEventHandler
    public final Set getLifeCycleListeners() {
        return this.hybridView.lifecycleListeners;
    }

    @Override // com.obratec.ting.android.hybridview.HybridContainerHelper.ContainerEventHandler
    public final TitleViewInterface getTitleView() {
        // No title view is supplied, so callers receive null.
        return null;
    }

    @Override // com.obratec.ting.android.hybridview.HybridContainerHelper.ContainerEventHandler
    public final boolean back(boolean isMenuBackLastPage) {
        // The result comes straight from the view's handleBackPressed, with the menu flag passed
        // through unchanged.
        return this.hybridView.handleBackPressed(isMenuBackLastPage);
    }

    @Override // com.obratec.ting.android.hybridview.HybridContainerHelper.ContainerEventHandler
    public final void close() {
        // Finishes the host activity of the view's fragment. Nothing happens when there is no
        // fragment or it has no activity.
        Fragment fragment = this.hybridView.fragment;
        if (fragment != null) {
            android.app.Activity activity = fragment.getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override // com.obratec.ting.android.hybridview.HybridContainerHelper.ContainerEventHandler
    public final View getContentView() {
        return this.hybridView;
    }

    @Override // com.obratec.ting.android.hybridview.HybridContainerHelper.ContainerEventHandler
    public final boolean backWithPageKey(boolean isMenuBackLastPage, String pageKey) {
        // pageKey is not used, so this behaves exactly like back.
        return this.hybridView.handleBackPressed(isMenuBackLastPage);
    }

    @Override // com.obratec.ting.android.hybridview.HybridContainerHelper.ContainerEventHandler
    public final void postMessage(String message) {
    }

    @Override // com.obratec.ting.android.hybridview.HybridContainerHelper.ContainerEventHandler
    public final NativeResponse startPage(Intent intent) {
        return this.hybridView.openIntent(intent);
    }

    @Override // com.obratec.ting.android.hybridview.HybridContainerHelper.ContainerEventHandler
    public final void registerLifeCycleListener(ILifeCycleListener listener) {
        // Null listeners are dropped, so the shared set never holds null. Adding the same listener
        // twice keeps one entry, as with any Set.
        if (listener != null) {
            this.hybridView.lifecycleListeners.add(listener);
        }
    }

    @Override // com.obratec.ting.android.hybridview.HybridContainerHelper.ContainerEventHandler
    public final void removeLifeCycleListener(ILifeCycleListener listener) {
        if (listener != null) {
            this.hybridView.lifecycleListeners.remove(listener);
        }
    }

    @Override // com.obratec.ting.android.hybridview.HybridContainerHelper.ContainerEventHandler
    public final void startPageForResult(Intent intent, IHybridContainer.PageCallback callback) {
        // The callback is stored on the view before the page opens, in a single field, so a second
        // call replaces the earlier callback. The NativeResponse from openIntent is discarded.
        this.hybridView.pageCallback = callback;
        this.hybridView.openIntent(intent);
    }

    @Override // com.obratec.ting.android.hybridview.HybridContainerHelper.ContainerEventHandler
    public final void jsReadyEvent(boolean isReady) {
    }

    @Override // com.obratec.ting.android.hybridview.HybridContainerHelper.ContainerEventHandler
    public final NativeResponse onHybridActionCall(String str, JSONObject param) {
        // Every synchronous action gets a null response.
        return null;
    }

    @Override // com.obratec.ting.android.hybridview.HybridContainerHelper.ContainerEventHandler
    public final void onHybridActionAsyncCall(String action, JSONObject param, HybridContainerHelper.AsyncCallback listener) {
    }
}

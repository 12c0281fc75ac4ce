/*
 * Holds a lifecycle check for a fragment plus the interfaces a hybrid container uses to hand work
 * to its host. These cover async action results, the host-side event handler that
 * HybridContainerView delegates to, and page-back results.
 */
package com.obratec.ting.android.hybridview;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.obratec.ting.android.hybridview.view.TitleViewInterface;

import java.util.Set;

import org.json.JSONObject;

public class HybridContainerHelper implements NoProguard {

    /**
     * Returns false when the fragment is null or being removed, or when its activity is missing,
     * finishing or restricted. Otherwise the result is whether the activity is not yet destroyed.
     */
    public static boolean checkLifecycle(Fragment fragment) {
        if (fragment == null || fragment.isRemoving()
                || fragment.getActivity() == null || fragment.getActivity().isFinishing() || fragment.getActivity().isRestricted()) {
            return false;
        }
        try {
            return !fragment.getActivity().isDestroyed();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Reached only if isDestroyed threw; the fragment is then treated as usable.
        return true;
    }

    public interface AsyncCallback extends NoProguard{

        void callback(NativeResponse response);
    }

    /**
     * Implemented by the host. After attach, HybridContainerView forwards its content view, title
     * view, navigation, messaging, lifecycle-listener and close calls here.
     */
    public interface ContainerEventHandler extends NoProguard {
        View getContentView();
        TitleViewInterface getTitleView();
        void onHybridActionAsyncCall(String action, JSONObject actionParams, AsyncCallback callback);
        NativeResponse onHybridActionCall(String name, JSONObject params);
        NativeResponse startPage(Intent intent);
        void startPageForResult(Intent intent, IHybridContainer.PageCallback callback);
        void registerLifeCycleListener(ILifeCycleListener listener);
        void removeLifeCycleListener(ILifeCycleListener listener);
        Set<ILifeCycleListener> getLifeCycleListeners();
        void postMessage(String message);
        boolean back(boolean animation);
        boolean backWithPageKey(boolean animation, String pageKey);
        void jsReadyEvent(boolean failEnd);
        void close();
    }

    public interface OnPageBackResultListener extends NoProguard {
        void onPageResult(Class<?> uri, int resultCode, JSONObject backData, Object... objs);
    }
}

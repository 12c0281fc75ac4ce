/*
 * Registers native action providers with the shared ProviderManager. Constructing the helper
 * registers the built-in page, localStorage and ui providers by class. The static methods let
 * callers add a provider by instance or by class, or add a single action under a service name.
 */
package com.obratec.ting.android.hybridview;

import android.app.Application;

import com.obratec.ting.android.hybridview.log.HybridViewLogger;
import com.obratec.ting.android.hybridview.provider.ActionProvider;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.ProviderManager;
import com.obratec.ting.android.hybridview.provider.localstorage.LocalStorageProvider;
import com.obratec.ting.android.hybridview.provider.page.PageProvider;
import com.obratec.ting.android.hybridview.provider.ui.UIProvider;

public class InitProviderOrActionsHelper {

    public static void addProvider(String serviceName, ActionProvider actionProvider) {
        ProviderManager.instance().setProvider(serviceName, actionProvider);
    }

    public static void addProvider(String serviceName, Class<? extends ActionProvider> cls) {
        ProviderManager.instance().setProvider(serviceName, cls);
    }

    /**
     * These names are the service names that JavaScript calls use to reach the providers through
     * ProviderManager.getProvider.
     */
    public InitProviderOrActionsHelper(Application application) {
        HybridViewLogger.i("InitProvider", "init Actions");
        addProvider("page", PageProvider.class);
        addProvider("localStorage", LocalStorageProvider.class);
        addProvider("ui", UIProvider.class);
    }

    public static void addAction(String serviceName, String actionName, BaseAction action) {
        ProviderManager.instance().setAction(serviceName, actionName, action);
    }
}

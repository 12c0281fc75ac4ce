/*
 * Registers providers and actions with the shared ProviderManager under the service name prefixed
 * with oxm_, the prefix that getRealProviderName later strips.
 */
package com.obratec.ting.android.hybridview.provider;

import android.app.Application;

import com.obratec.ting.android.hybridview.NoProguard;
import com.obratec.ting.android.hybridview.provider.common.JsSdkCommonProvider;

public class JsSdkInitProviderOrActions implements NoProguard {

    public static void addProvider(String serviceName, BaseJsSdkProvider provider) {
        ProviderManager.instance().setProvider("oxm_" + serviceName, provider);
    }

    public static void addProvider(String serviceName, Class<? extends BaseJsSdkProvider> providerCls) {
        ProviderManager.instance().setProvider("oxm_" + serviceName, providerCls);
    }

    public JsSdkInitProviderOrActions(Application application) {
        // Registered by class, so the common provider is created only when it is first looked up.
        JsSdkInitProviderOrActions.addProvider("common", JsSdkCommonProvider.class);

    }

    public static void addAction(String serviceName ,String actionName, BaseJsSdkAction action){
        // Creates a plain provider for the service if none is registered yet.
        ProviderManager.instance().setAction("oxm_" + serviceName, actionName,action);
    }

}

/*
 * Process-wide registry from service name to ActionProvider, reached through instance(). A
 * provider can be registered as a class, which is built on the first getProvider call and then
 * cached, or as an instance. A ProviderProxyPolicy set through init may replace each stored
 * instance with a proxy, so init has to run before providers are stored for the policy to apply to
 * them.
 */
package com.obratec.ting.android.hybridview.provider;

import android.text.TextUtils;

import com.obratec.ting.android.hybridview.NoProguard;
import com.obratec.ting.android.hybridview.model.JsCmdArgs;

import java.util.HashMap;
import java.util.Map;

public class ProviderManager implements NoProguard {

    public static class Instance {
        /**
         * Built when the holder class is first used, which the JVM does once and thread-safely.
         */
        static ProviderManager instance = new ProviderManager();

        private Instance() {
        }
    }

    public static ProviderManager instance() {
        return Instance.instance;
    }

    private Map<String, Ability<ActionProvider>> providerAbilityMap = new HashMap<String, Ability<ActionProvider>>();

    private ProviderProxyPolicy proxyPolicy;

    private ProviderManager() {
    }

    public static void init(ProviderProxyPolicy proxyPolicy) {
        instance().proxyPolicy = proxyPolicy;
    }


    /**
     * Replaces any earlier entry, including a cached instance, so the next lookup creates a fresh
     * one.
     */
    public void setProvider(String serviceName, Class<? extends ActionProvider> providerCls) {
        providerAbilityMap.put(serviceName,
                new Ability<ActionProvider>(providerCls, null));
    }

    public void setProvider(String service,ActionProvider provider){
        if (provider != null) {
            ProviderProxyPolicy p = proxyPolicy;
            if (p != null) {
                ActionProviderProxy proxy = p.proxy(service, provider);
                if (proxy != null) {
                    provider = proxy;
                }
            }
            // An existing entry keeps its registered class and only gets the new instance, so a
            // class registration followed by an instance registration yields that instance from
            // then on.
            if (providerAbilityMap.get(service)!=null){
                providerAbilityMap.get(service).abilityImpl = provider;
                return;
            }
            providerAbilityMap.put(service,
                    new Ability<ActionProvider>(provider.getClass(), provider));
        }
    }

    public void setProvider(Map<String, ActionProvider> providerMap) {
        if (providerMap != null) {
            for (String key : providerMap.keySet()) {
                // Null keys and null providers are skipped rather than stored.
                if (key == null || providerMap.get(key) == null) {
                    continue;
                }
                this.setProvider(key, providerMap.get(key));
            }
        }
    }

    public ActionProvider getProvider(String serviceName) {
        ActionProvider provider = null;
        try {
            Ability<ActionProvider> ability = providerAbilityMap
                    .get(serviceName);
            if (ability != null && ability.abilityCls != null) {
                if (ability.abilityImpl != null) {
                    return (ActionProvider) ability.abilityImpl;
                }
                // The name is set on the unwrapped instance. When the policy wraps it, every call,
                // including this first one, returns the stored proxy.
                provider = (ActionProvider) ability.abilityCls.newInstance();
                provider.setProviderName(serviceName);
                setProvider(serviceName,provider);
                provider = (ActionProvider) ability.abilityImpl;
                return provider;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return provider;
    }

    public ActionProvider getProvider(JsCmdArgs jsCmdArgs) {
        ActionProvider provider = null;
        if (jsCmdArgs != null
                && !TextUtils.isEmpty(jsCmdArgs.service)) {
            // A null or empty service name returns null without touching the map.
            provider = this.getProvider(jsCmdArgs.service);
        }
        return provider;
    }

	public void setAction(String serviceName, String action, BaseJsSdkAction jsSdkAction) {
		// Null arguments are ignored without any error.
		if (serviceName==null || action==null || jsSdkAction==null) {
			return;
		}
		
		ActionProvider provider = getProvider(serviceName);
		// Also reached when the registered class could not be instantiated; the plain provider
		// then replaces only the entry's instance.
		if (provider == null) {
			provider = new ActionProvider();
			setProvider(serviceName, provider);
		}
		
		// provider still refers to the unwrapped instance even if the policy stored a proxy, so
		// the action lands in the same map the proxy delegates to.
		provider.setAction(action, jsSdkAction);
	}

}

/*
 * Chooses a proxy for each stored provider; returning null keeps the original.
 */
package com.obratec.ting.android.hybridview.provider;

public interface ProviderProxyPolicy {

    ActionProviderProxy proxy(String serviceName, ActionProvider provider);
}

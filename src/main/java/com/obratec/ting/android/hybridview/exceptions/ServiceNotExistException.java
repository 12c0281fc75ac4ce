/*
 * Checked exception that records the provider lacking a service; provider "common" yields the
 * message "no suitable service:common".
 */
package com.obratec.ting.android.hybridview.exceptions;

public class ServiceNotExistException extends Exception {

    private String provider;

    public ServiceNotExistException(String provider) {
        super("no suitable service:" + provider);
        this.provider = provider;
    }

    public String getProvider() {
        return provider;
    }
}

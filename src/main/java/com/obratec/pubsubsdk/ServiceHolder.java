package com.obratec.pubsubsdk;

/**
 * Carries one PubSubService reference, set once and never changed.
 */
public final class ServiceHolder {
    public final PubSubService service;

    public ServiceHolder(PubSubService service) {
        this.service = service;
    }
}

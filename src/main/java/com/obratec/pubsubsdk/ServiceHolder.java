package com.obratec.pubsubsdk;

/**
 * Carries one XmPubSubService reference, set once and never changed.
 */
public final class ServiceHolder {
    public final XmPubSubService service;

    public ServiceHolder(XmPubSubService service) {
        this.service = service;
    }
}

package com.obratec.pubsubsdk.stream;


public final class DefaultConfigFactory implements ConfigFactory {
    @Override
    public XmIMStreamService create() {
        // First argument is firstMsgTimeout (10000 ms), second msgTimeout (5000 ms); every call
        // builds a new XmIMStreamService.
        return new XmIMStreamService(new StreamServiceConfig(
            10000L, 
            5000L
        ));
    }
}

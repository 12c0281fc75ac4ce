package com.obratec.pubsubsdk.stream;

import top.zibin.luban.io.a_2;

public final class DefaultConfigFactory implements ConfigFactory {
    @Override
    public a_2 create() {
        // First argument is firstMsgTimeout (10000 ms), second msgTimeout (5000 ms); every call
        // builds a new a_2.
        return new a_2(new StreamServiceConfig(
            10000L, 
            5000L
        ));
    }
}

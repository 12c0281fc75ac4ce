/*
 * Builds a new XmIMStreamService on every create call, configured through StreamServiceConfig with
 * two values of 15000.
 */
package com.calnonia.yuliyuli.pubsub;

import com.obratec.pubsubsdk.stream.ConfigFactory;
import com.obratec.pubsubsdk.stream.StreamServiceConfig;

/**
 * channel 流的配置
 */
public final class ChannelStreamFactory implements ConfigFactory {

    @Override
    public final com.obratec.pubsubsdk.stream.XmIMStreamService create() {
        return new com.obratec.pubsubsdk.stream.XmIMStreamService(
            new StreamServiceConfig(
                (long) 15000, (long) 15000
            )
        );
    }
}

package com.obratec.pubsubsdk.stream;


/**
 * DefaultConfigFactory, the shown implementation, returns a new XmIMStreamService on every call.
 */
public interface ConfigFactory {

    XmIMStreamService create();
}

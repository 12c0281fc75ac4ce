package com.obratec.pubsubsdk.stream;

import top.zibin.luban.io.a_2;

/**
 * DefaultConfigFactory, the shown implementation, returns a new a_2 on every call.
 */
public interface ConfigFactory {

    a_2 create();
}

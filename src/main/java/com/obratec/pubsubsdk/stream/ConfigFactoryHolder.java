/*
 * Holds one shared DefaultConfigFactory, created once when this class initializes.
 */
package com.obratec.pubsubsdk.stream;

public final class ConfigFactoryHolder {
    
    /**
     * 静态单例实例（懒加载，延迟到首次被引用时才初始化）
     */
    public static final DefaultConfigFactory defaultFactory = new DefaultConfigFactory();
}

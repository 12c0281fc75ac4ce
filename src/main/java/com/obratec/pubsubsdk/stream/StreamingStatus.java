/*
 * Four stages a stream can be in, declared in this order.
 */
package com.obratec.pubsubsdk.stream;

/**
 * 流式传输状态枚举
 */
public enum StreamingStatus {
    
    STARTED,
    
    TRANSMITTING,
    
    FINISHED,
    
    FULL
}

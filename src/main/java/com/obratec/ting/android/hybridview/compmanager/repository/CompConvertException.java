/*
 * Checked exception for failures turning stored database strings into a Component, carrying a
 * message or cause.
 */
package com.obratec.ting.android.hybridview.compmanager.repository;

/**
 * 从"数据库存储的字符串"到Component的转换过程中的异常
 * 一般是转换错误
 */
public class CompConvertException extends Exception {
    public CompConvertException(String msg) {
        super(msg);
    }

    public CompConvertException(Throwable throwable) {
        super(throwable);
    }
}

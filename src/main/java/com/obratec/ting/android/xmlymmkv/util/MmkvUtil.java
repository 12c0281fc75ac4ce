/*
 * Concrete MMKV utility: its constructor passes the context through BaseMMKVUtil3 to
 * BaseMMKVUtil2, which registers the control receiver once per process.
 */
package com.obratec.ting.android.xmlymmkv.util;

import android.content.Context;

import com.obratec.ting.android.xmlymmkv.util.depth3.BaseMMKVUtil3;

import java.util.concurrent.ConcurrentHashMap;

/**
 * MMKV 使用工具类
 */
public final class MmkvUtil extends BaseMMKVUtil3 {

    public static Context appContext;
    public static final ConcurrentHashMap instances = new ConcurrentHashMap<>();

    public MmkvUtil(Context context) {
        super(context);
    }

}

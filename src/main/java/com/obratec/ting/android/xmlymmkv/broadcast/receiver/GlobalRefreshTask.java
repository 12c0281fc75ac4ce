/*
 * Walks the shared BaseMMKVUtil2 cache and asks each opened MMKV instance to check whether another
 * process changed its file, reloading if so.
 */
package com.obratec.ting.android.xmlymmkv.broadcast.receiver;

import android.content.Context;
import android.content.Intent;

import com.obratec.ting.android.xmlymmkv.util.BaseMMKVUtil2;
import com.tencent.mmkv.MMKV;

import app.mmkv.MmkvStore;

/**
 * Run by GlobalRefreshBroadCastReceiver off the main thread: another process changed the stores,
 * so every store this process has open reloads what changed (b is the receiver's context, c the
 * broadcast).
 */
public final class GlobalRefreshTask implements Runnable {
    public Context b;
    public Intent c;

    @Override
    public void run() {
        for (Object value : BaseMMKVUtil2.cache.values()) {
            // Cache entries of other types, and MmkvStore entries whose store is still null, are
            // skipped.
            if (value instanceof MmkvStore) {
                MMKV mmkv = ((MmkvStore) value).store;
                if (mmkv != null) {
                    mmkv.checkContentChangedByOuterProcess();
                }
            }
        }
    }
}

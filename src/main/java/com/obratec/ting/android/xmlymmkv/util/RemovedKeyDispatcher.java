/*
 * Each removed key goes to BaseMMKVUtil2.dispatchAction as DELETE; nothing is filtered here, so a
 * null key is passed on as is.
 */
package com.obratec.ting.android.xmlymmkv.util;

import android.content.Context;

import com.obratec.ting.android.xmlymmkv.action.MmkvAction;

import listener.KeyRemovalListener;

/**
 * Passes a key removed from a store on to the services that listen to it, as a DELETE.
 */
public final class RemovedKeyDispatcher implements KeyRemovalListener {
    public final Context context;

    public RemovedKeyDispatcher(Context context) {
        this.context = context;
    }

    @Override
    public void onKeyRemoved(String key) {
        BaseMMKVUtil2.dispatchAction(MmkvAction.DELETE, key);
    }
}

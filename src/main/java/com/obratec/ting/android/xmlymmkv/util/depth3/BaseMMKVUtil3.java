/*
 * Abstract middle layer that forwards the context to BaseMMKVUtil2 and adds nothing.
 */
package com.obratec.ting.android.xmlymmkv.util.depth3;

import android.content.Context;

import com.obratec.ting.android.xmlymmkv.util.BaseMMKVUtil2;

public abstract class BaseMMKVUtil3 extends BaseMMKVUtil2 {

    public BaseMMKVUtil3(Context context) {
        super(context);

    }

}

/*
 * Concrete log saver that adds nothing to BaseLogSaver and forwards its context to the base
 * constructor.
 */
package com.obratec.ting.android.im.imlog.savelog;

import android.content.Context;

/** 基于BaseLogSaver的日志写入类 */
public class XmIMLogWriter extends BaseLogSaver {
    static {
        Thread.getDefaultUncaughtExceptionHandler();
    }

    public XmIMLogWriter(Context context) {
        super(context);
    }

}

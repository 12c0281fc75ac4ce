/*
 * Adapts LogSink writes to IMLogManager, tagging every item with module "PubSub" and the current
 * time. Calls without a position are ignored, and calls carrying a throwable go to logException
 * instead of becoming a log item.
 */
package com.obratec.pubsubsdk

import android.text.TextUtils
import app.logging.LogSink
import com.obratec.ting.android.im.imlog.IMLogManager

class PubSubLogger: LogSink {
    override fun write(
        position: String?,
        submodule: String?,
        level: String?,
        content: String?,
        throwable: Throwable?
    ) {
        // Null or empty positions are dropped here, so the position!! calls below cannot fail.
        if (TextUtils.isEmpty(position)) {
            return
        }
        // A throwable goes to IMLogManager.logException instead of being dispatched as a log item.
        throwable?.let {
            IMLogManager.logException(position!!, submodule, level, content, it);
            return
        }
        val logItem = IMLogManager.instance.newItem()
        logItem.module = "PubSub"
        logItem.timeStamp = System.currentTimeMillis()
        logItem.level = level
        logItem.submodule = submodule
        logItem.position = position!! + ""
        logItem.content = content
        IMLogManager.instance.write(logItem)
    }
}

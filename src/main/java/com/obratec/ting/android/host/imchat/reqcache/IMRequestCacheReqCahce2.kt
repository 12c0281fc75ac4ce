/*
 * A lambda that returns a new, empty ConcurrentHashMap with initial capacity 50 each time it is
 * invoked.
 */
package com.obratec.ting.android.host.imchat.reqcache

import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Lambda

internal class IMRequestCacheReqCahce2 protected constructor() : Lambda<Any>(0), Function0<Any>
{
    override fun invoke(): ConcurrentHashMap<Any, Any?>
    {
        return ConcurrentHashMap(50)
    }
}

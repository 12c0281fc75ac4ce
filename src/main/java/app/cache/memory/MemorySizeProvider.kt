package app.cache.memory

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo

import compat.ContextHelper

/**
 * Supplies a byte budget equal to percent of the app's memory class, computed fresh on each call.
 */
class MemorySizeProvider : Function0<Any?> {
    val percent : Double
    val context : Context

    constructor(percent: Double, context: Context) {
        this.percent = percent
        this.context = context
    }

    // Returns the given share of the app's memory class in bytes; falls back to 256 MB when it can't be read.
    override fun invoke() : Any
    {
        val context = this.context
        var memoryClassMb = 256
        try {
            // A missing service fails the !! check, and the catch keeps the 256 MB default.
            val manager = ContextHelper.getSystemService(context, ActivityManager::class.java)!!
            memoryClassMb = if ((context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0) {
                manager.largeMemoryClass
            } else {
                manager.memoryClass
            }
        } catch (e: Exception) {
        }
        // Long arithmetic avoids Int overflow. For example, 256 MB gives 268435456 bytes, and 0.25
        // of that is 67108864.
        val bytes = (memoryClassMb * 1048576L).toDouble()
        return (percent * bytes).toLong()
    }
}

package com.calnonia.yuliyuli.core.util.image

import android.content.Context
import coil3.ImageLoader
import coil3.gif.a_2
import coil3.gif.d_2
import coil3.network.i
import coil3.network.j_2
import coil3.p_2
import coil3.u_2

/**
 * Coil ImageLoader 单例持有器。
 */
object ImageLoaderHolder {

    @Volatile
    var instance: p_2? = null

    fun initialize(context: Context) {
        // The volatile read skips the lock once a loader exists. The second check inside the lock
        // stops two threads from each building one.
        instance ?: synchronized(this) {
            instance ?: run {
                // Using the application context keeps the singleton from holding on to an
                // Activity.
                val appContext = context.applicationContext
                ImageLoader.Builder(appContext)
                    .components {
                        add(j_2(i(1)), u_2::class)
                        add(d_2(1))
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                            add(a_2())
                        } else {
                            add(d_2(0))
                        }
                    }
                    .memoryCache(ImageCacheFactory(appContext, 0))
                    .diskCache(ImageCacheFactory(appContext, 1))
                    .build().also { instance = it }
            }
        }
    }
}

package com.calnonia.yuliyuli.core.util.crash

import android.content.Context
import android.os.Handler
import android.os.Looper
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AnrDetector @Inject constructor(
    @ApplicationContext context: Context
) {
    /**
     * Starts false and is public, so other code can read or set it.
     */
    val handled = AtomicBoolean(false)
    /** Set once by the app start; a second compareAndSet(false, true) fails. */
    val started = AtomicBoolean(false)
    /**
     * Bound to the main looper, so posted work runs on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
}

/*
 * Stores one PoolingContainerHolder per view under a view tag, creating it on first request, and
 * disposes the compositions whose listeners those holders keep. The dispose pass reads each
 * iterated view's holder through the same lookup and releases its listeners newest first.
 */
package app.compose

import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.f1_2
import functions.TwoArgFunction
import kotlin.collections.l0_2

object PoolingContainerUtils {
    @JvmField
    val isPoolingContainerTag = PoolingContainerIds.is_pooling_container_tag

    @JvmField
    val poolingContainerListenerHolderTag = PoolingContainerIds.pooling_container_listener_holder_tag

    /** 对 [view] 及其所有子 View 上登记的监听，按倒序逐个释放组合。 */
    @JvmStatic
    fun disposePoolingContainers(view: View) {
        val iterator = org.slf4j.helpers.i.K(f1_2.f(view).b as TwoArgFunction)
        while (iterator.hasNext()) {
            // Because this goes through getOrCreate, a view that had no holder gets an empty one
            // attached as a side effect.
            val listeners = getOrCreatePoolingContainerHolder(iterator.next() as View).listeners
            // Counts down to index 0, so the last-added listener is disposed first.
            for (i in l0_2.i(listeners) downTo 0) {
                ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool.a(
                    (listeners[i] as androidx.compose.ui.platform.i).a
                )
            }
        }
    }

    @JvmStatic
    fun getOrCreatePoolingContainerHolder(view: View): PoolingContainerHolder {
        // The nullable cast throws if the tag holds some other type.
        var poolingContainerHolder = view.getTag(
            poolingContainerListenerHolderTag
        ) as PoolingContainerHolder?
        if (poolingContainerHolder == null) {
            poolingContainerHolder = PoolingContainerHolder()
            view.setTag(
                poolingContainerListenerHolderTag,
                poolingContainerHolder,
            )
        }
        return poolingContainerHolder
    }
}

/*
 * Abstract base whose two untyped fields, receiver and store, hold different things depending on
 * which constructor ran, and whose open methods cast them back to the types they expect. The
 * two-String constructor suits toSubModel, the Context constructor suits wrapMenuItem, and the
 * f0_2 constructor suits registerReceiver and unregisterReceiver. Calling a method whose expected
 * types differ from what the chosen constructor stored throws ClassCastException. Subclasses
 * supply the lifecycle callbacks, the IntentFilter and the priority.
 */
package connection

import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.b0_2
import androidx.appcompat.app.f0_2
import androidx.collection.SimpleArrayMap
import com.obratec.pubsubsdk.model.SubModel
import items.ItemEvent
import items.ItemState
import menuitem.CompatMenuItem
import menuwrapper.MenuItemWrapper
import player.PlayerState

abstract class BaseSubscriber constructor() {

    var receiver: Any? = null
    var store: Any? = null

    /**
     * toSubModel hands these back in the other order, as SubModel(secondContext, firstContext).
     */
    constructor(firstContext: String, secondContext: String) : this() {
        this.receiver = firstContext
        this.store = secondContext
    }

    /**
     * Here the String becomes receiver and the Bundle becomes store, the reverse of the argument
     * order.
     */
    constructor(firstContext: Bundle, secondContext: String) : this() {
        this.receiver = secondContext
        this.store = firstContext
    }

    constructor(context: Context) : this() {
        this.receiver = context
    }

    /**
     * maxNum 3 leaves store holding three separate ItemState objects; zero or a negative count
     * gives an empty list.
     */
    constructor(maxNum: Int) : this() {
        store = ArrayList<Any>()
        repeat(maxNum) {
            (this.store as ArrayList<Any>).add(ItemState())
        }
    }

    constructor(delegate: f0_2) : this() {
        this.store = delegate
    }

    companion object {
        @JvmStatic
        fun progressFraction(current: Int, min: Int, max: Int): Float {
            // Fraction of the span from min to max: current 15, min 10, max 20 gives 0.5. An empty
            // span gives 0.
            val span = max - min
            if (span == 0) return 0f
            // Clamped to 0..1, so current 25 with min 10 and max 20 gives 1 rather than 1.5.
            return (current - min).toFloat().div(span).coerceIn(0f, 1f)
        }
    }

    abstract fun handleMessage(message: PlayerState)

    abstract fun onCreate()

    abstract fun onStart()

    abstract fun onPause()

    abstract fun onStop()

    abstract fun onDestroy()

    abstract fun onSelected()

    abstract fun onRefresh()

    abstract fun onItemEvent(event: ItemEvent)

    abstract fun intentFilter(): IntentFilter

    abstract fun priority(): Int

    open fun registerReceiver() {
        // 确保先注销之前的（如果存在）
        unregisterReceiver()

        val filter = intentFilter()
        // An empty filter returns after the unregister above, leaving the subscriber with no
        // registration at all.
        if (filter.countActions() == 0) return

        if (receiver == null) {
            receiver = b0_2(this@BaseSubscriber, 0)
        }

        (store as f0_2).x.registerReceiver(receiver as b0_2, filter)
    }

    open fun unregisterReceiver() {
        // The nullable cast accepts null but throws ClassCastException when receiver holds a
        // String or Context from another constructor.
        val receiver = this.receiver as b0_2?
        receiver?.let {
            try {
                (store as f0_2).x.unregisterReceiver(it)
            } catch (e: IllegalArgumentException) {
                // 如果接收器没有注册，这里会抛出异常，可以忽略
            }
            // Cleared even when unregistering threw, so the next registerReceiver starts from a
            // new receiver.
            this.receiver = null
        }
    }

    open fun toSubModel(): SubModel {
        return SubModel(store as String, receiver as String)
    }

    open fun wrapMenuItem(item: MenuItem): MenuItem {
        return item.also {
            if (it is CompatMenuItem) {
                if (store == null) {
                    store = SimpleArrayMap<Any, Any>()
                }
                // Wrappers are cached in store per original item, so the same CompatMenuItem
                // yields the same MenuItemWrapper on every call; receiver must hold a Context when
                // one is first created.
                var menuItem = (store as SimpleArrayMap<Any, Any>).get(it)
                if (menuItem == null) {
                    menuItem = MenuItemWrapper(receiver as Context, it)
                    (store as SimpleArrayMap<Any, Any>).put(it, menuItem)
                }
                // This non-local return hands back the wrapper; items that are not CompatMenuItem
                // leave also untouched and are returned as they came.
                return menuItem as MenuItem
            }
        }
    }
}

/*
 * Runs one of five small tasks, chosen by the kind a, with c as the target object and b as the
 * integer argument. Kind 0 sends an analytics event, kind 1 re-applies b to a side sheet's view,
 * and kind 2 shows b as a message badge count. Kind 3 queues a t_2 update on a dispatcher, and any
 * other kind reports b as a font retrieval failure.
 */
package androidx.media3.exoplayer

import analytics.EventInvocation
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.android.material.sidesheet.SideSheetBehavior
import com.calnonia.yuliyuli.ui.main.MainActivity
import fonts.FontRetrievalCallback
import holders.ReferenceHolder
import tasks.DeferredCall
import util.HandlerHolder
import util.StateChecks

public final class e0_2(
    @JvmField public final val c: Any,
    @JvmField public final val b: Int,
    @JvmField public final val a: Int
) : Runnable {
    /**
     * Always selects kind 0; the Boolean is not stored.
     */
    public constructor(c: k0_2, b: Int, z: Boolean) : this(c, b, 0) {}

    override fun run() {
        // The kind given at construction selects which task this instance runs.
        when (a) {
            0 -> {
                val player = c as k0_2
                val collector = player.J
                (player.a[b].e as f_2).b
                collector.sendEvent(collector.currentEventTime(), 1033, EventInvocation(13))
                return
            }
            1 -> {
                val behavior = c as SideSheetBehavior<*>
                val view = behavior.C.get() as View?
                if (view != null) {
                    behavior.z(view, b, false)
                }
                return
            }
            2 -> {
                val binding = (c as MainActivity).binding
                val badge = binding.tabMessageBadge as TextView
                // Counts of zero or below hide the badge, and counts above 99 are capped, so b =
                // 150 shows "99+" while b = 7 shows "7".
                if (b <= 0) {
                    badge.visibility = View.GONE
                } else {
                    badge.visibility = View.VISIBLE
                    badge.text = if (b > 99) "99+" else b.toString()
                }
                return
            }
            3 -> {
                val player = (c as ReferenceHolder).target as a0_2
                val dispatcher = player.a.G
                val update = t_2(b, 2)
                // This must run on the dispatcher handler's looper, or checkState fails before the
                // counter or queue changes; when the queued t_2 of kind 2 is invoked, it records b
                // as the stats reason.
                StateChecks.checkState(Looper.myLooper() == (dispatcher.c as HandlerHolder).handler.looper)
                dispatcher.a++
                dispatcher.d(DeferredCall(15, dispatcher, update))
                dispatcher.e as Int?
                dispatcher.h(b)
                return
            }
            else -> {
                (c as FontRetrievalCallback).onFontRetrievalFailed(b)
                return
            }
        }
    }
}

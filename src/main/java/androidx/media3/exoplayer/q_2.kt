/*
 * Serves as a listener action, an accessibility command and a window-insets listener at once; the
 * entry point the caller uses picks the role, and only invoke looks at kind a. invoke passes b to
 * a PlayerObserver and perform hands b to a side sheet. The insets handler pads a chat screen for
 * system bars and the keyboard and keeps the activity's keyboard state in step.
 */
package androidx.media3.exoplayer

import accessibility.ViewCommand
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.y_2
import com.google.android.material.sidesheet.SideSheetBehavior
import com.calnonia.yuliyuli.ui.chat.BaseChatActivity
import player.PlayerContent
import player.PlayerObserver
import util.ListenerAction

public final class q_2(
    @JvmField public final val c: Any,
    @JvmField public final val b: Int,
    @JvmField public final val a: Int
) : ListenerAction, ViewCommand, y_2 {

    override fun invoke(o: Any?) {
        // Kind 0 reports b as a state; every other kind reports c as content together with b.
        when (a) {
            0 -> {
                c as b1_2
                (o as PlayerObserver).onStateChanged(b)
                return
            }
        }
        val content = c as PlayerContent
        (o as PlayerObserver).onContentChanged(content, b)
    }

    public override fun perform(view: View): Boolean {
        val behavior = c as SideSheetBehavior<*>
        behavior.w(b)
        return true

    }

    public override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val activity = c as BaseChatActivity
        val impl = insets.a
        val systemInsets = impl.g(519)
        val imeInsets = impl.g(8)
        // Bottom padding takes the larger bottom inset: 48 and 900 with the keyboard open gives
        // 900, while 48 and 0 gives 48.
        view.setPadding(0, systemInsets.top, 0, Math.max(systemInsets.bottom, imeInsets.bottom))
        activity.getBinding().bottomBar.root.setPadding(activity.getBinding().bottomBar.root.getPaddingLeft(), activity.getBinding().bottomBar.root.getPaddingTop(), activity.getBinding().bottomBar.root.getPaddingRight(), b)
        val imeVisible: Boolean = impl.q(8)
        // Runs only when keyboard visibility differs from the stored flag, so repeated insets with
        // the same state change nothing.
        if (imeVisible != activity.mediaAttached) {
            if (activity.isMediaEnabled() && imeVisible && activity.isMediaPanelVisible()) {
                BaseChatActivity.closeMediaPanel(activity, 1)

            }
            if (imeVisible && activity.getScrollController().isActive()) {
                activity.sending = true

            }
            activity.mediaAttached = imeVisible
            activity.updateSendButtonState()
            activity.onRequestRefresh()

        }
        return insets

    }

}

/*
 * Shows an invitation card in a dialog and hands three outcomes to callbacks set by its owner:
 * accepting, declining, and a tap inside a screen rectangle outside the dialog's buttons. onCreate
 * inflates the layout, fills in the event name and wires the buttons. The lateinit view fields,
 * and showLoadingState which uses them, are valid only after the dialog has been created.
 */
package app.chat.invitation

import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.calnonia.yuliyuli.LayoutRes
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.StyleRes
import com.calnonia.yuliyuli.ViewIds
import com.calnonia.yuliyuli.pubsub.model.bean.content.InvitationCard

/**
 * 聊天页的星梦邀请卡弹窗：接受（primaryHandler）、婉拒（secondaryHandler）；点到 clickableArea（聊天页标题栏）时
 * 交给 onAction（离开邀请的确认）。接受后按钮进入加载态，失败时由页面改回重试。
 */
class InvitationCardDialog(context: Context, private val card: InvitationCard) :
    Dialog(context, StyleRes.Theme_InvitationCardDialog) {

    /**
     * Each handler defaults to a no-op, so taps that come before the owner sets them do nothing.
     */
    var primaryHandler: () -> Unit = {}
    var secondaryHandler: () -> Unit = {}
    var onAction: () -> Unit = {}

    /** Screen area (getGlobalVisibleRect) whose taps go to onAction instead of the dialog. */
    var clickableArea: Rect? = null

    lateinit var btnAccept: View
    lateinit var tvAcceptText: TextView
    lateinit var ivAcceptArrow: ImageView
    lateinit var btnDecline: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.dialog_invitation_card)
        requireViewById<TextView>(ViewIds.tvEventName).text = card.eventName
        btnAccept = requireViewById(ViewIds.btnAccept)
        tvAcceptText = requireViewById(ViewIds.tvAcceptText)
        ivAcceptArrow = requireViewById(ViewIds.ivAcceptArrow)
        btnDecline = requireViewById(ViewIds.btnDecline)
        // The loading state is set before primaryHandler runs. Both buttons are therefore already
        // disabled, and a second tap cannot start another accept.
        btnAccept.setOnClickListener {
            showLoadingState()
            primaryHandler()
        }
        btnDecline.setOnClickListener { secondaryHandler() }
    }

    /** Both buttons stay disabled while the accept request runs; RetryInvitation enables them again. */
    fun showLoadingState() {
        tvAcceptText.text = context.getString(R.string.chat_invitation_dialog_accept_loading)
        ivAcceptArrow.visibility = View.GONE
        btnAccept.isEnabled = false
        btnDecline.isEnabled = false
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val area = clickableArea
        // Only ACTION_DOWN is checked, using the screen coordinates from rawX and rawY. Returning
        // true consumes that event, while the later events of the same gesture still reach super.
        if (ev.action == MotionEvent.ACTION_DOWN && area != null && area.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
            onAction()
            return true
        }
        return super.dispatchTouchEvent(ev)
    }
}

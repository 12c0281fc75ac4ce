/*
 * Runs one long-press menu action on a message, selected by kind: copy, quote, delete or report.
 * Each branch dismisses the popup afterwards.
 */
package com.calnonia.yuliyuli.ui.chat

import android.widget.ImageView

/**
 * 气泡长按菜单项点击。
 */
class MessageMenuAction(
    val controller: ChatController,
    val message: ChatMessageUi,
    val popupMenu: ChatMessagePopupMenu,
    val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * Takes the same values in a different order and forwards them to the primary constructor.
     */
    constructor(popupMenu: ChatMessagePopupMenu, message: ChatMessageUi, controller: ChatController, kind: Int) :
        this(controller, message, popupMenu, kind)

    override fun invoke(v: Any?): Any {
        v as ImageView
        when (kind) {
            // Several kind values share one action. Any kind not listed, such as 10, falls through
            // to delete.
            0, 2, 4, 7 -> {
                popupMenu.copyText(message.content)
                controller.onCopy(message)
                popupMenu.dismiss()
            }
            1, 6, 9 -> {
                controller.onQuote(message)
                popupMenu.dismiss()
            }
            3, 8 -> {
                controller.onDelete(message)
                popupMenu.dismiss()
            }
            // Report skips the controller: it logs the id and hands a ReportMessage intent
            // straight to the view model.
            5 -> {
                val activity = controller.activity
                val msgId = message.msgId
                activity.logger.info("onReport msgId=$msgId", false)
                activity.viewModel.handleIntent(ReportMessage(msgId))
                popupMenu.dismiss()
            }
            else -> {
                controller.onDelete(message)
                popupMenu.dismiss()
            }
        }
        return Unit
    }
}

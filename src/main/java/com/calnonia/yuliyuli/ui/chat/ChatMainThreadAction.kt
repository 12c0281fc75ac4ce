/*
 * Runnable posted to the main thread that either shows the soft keyboard for an EditText or
 * carries out a ScrollAction on the activity's scroll controller. The constructor used fixes type
 * and what target holds, so run casts target back to the class that constructor accepted.
 */
package com.calnonia.yuliyuli.ui.chat

import android.view.inputmethod.InputMethodManager
import android.widget.EditText

class ChatMainThreadAction : Runnable {

    @JvmField
    val type: Int

    @JvmField
    val activity: BaseChatActivity

    @JvmField
    val target: Any

    constructor(activity: BaseChatActivity, editText: EditText) {
        type = 0
        this.activity = activity
        target = editText
    }

    constructor(scrollAction: ScrollToBottomHelper.ScrollAction, activity: BaseChatActivity) {
        type = 1
        target = scrollAction
        this.activity = activity
    }

    override fun run() {
        val type = this.type
        val activity = this.activity
        val target = this.target
        when (type) {
            0 -> {
                val editText = target as EditText
                // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
                val inputMethodManager = activity.getSystemService("input_method") as InputMethodManager
                inputMethodManager.showSoftInput(editText, 1)
            }
            else -> {
                // dispatch on the ScrollAction entry by its position
                when ((target as ScrollToBottomHelper.ScrollAction).ordinal) {
                    // The first ScrollAction entry does nothing.
                    0 -> {}
                    1 -> activity.scrollController.scrollToBottom(false)
                    2 -> {
                        val scrollController = activity.scrollController
                        // While pendingBottom is true, further requests are dropped, so at most
                        // one ChatTask is queued at a time.
                        if (!scrollController.pendingBottom) {
                            scrollController.pendingBottom = true
                            val view = scrollController.recyclerView
                            val chatTask = ChatTask(scrollController, 1)
                            // ChatTask in mode 1 runs on the RecyclerView's next animation frame.
                            view.postOnAnimation(chatTask)
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}

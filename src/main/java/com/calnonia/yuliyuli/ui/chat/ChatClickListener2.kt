/*
 * Handles clicks in one of two roles chosen by kind. With kind 0, payload is the input bar binding
 * and callback is the chat activity, and the click either sends or toggles the media panel. Any
 * other kind forwards the click to a menu item's callback, passing the callback as the clicked
 * icon.
 */
package com.calnonia.yuliyuli.ui.chat

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView

/**
 * 输入栏发送按钮（发送或展开媒体面板）与菜单项图标的点击分发。
 */
class ChatClickListener2(
    val payload: Any,  // ChatInputBinding / MenuItem2
    val callback: KeyEvent.Callback, // BaseChatActivity / ImageView
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val binding = payload as LayoutChatInputBarBinding
                val activity = callback as BaseChatActivity
                var text = ""
                val etext = binding.editText.text
                if (etext != null) {
                    // trim() returns a CharSequence, so toString() gives a String for the
                    // emptiness check; whitespace-only input counts as empty.
                    text = etext.toString().trim().toString()
                }
                val chatState = activity.viewModel.state.value as ChatState
                val pendingImage = chatState.pendingImageUri
                val isTextEmpty = text.isEmpty()
                val canSendImage = pendingImage != null && activity.mediaAttached
                // A send happens when there is text, when media is disabled, or when a pending
                // image is attached. Only empty input with media enabled and no attached image
                // reaches the panel toggle.
                if (!isTextEmpty || !activity.isMediaEnabled() || canSendImage) {
                    activity.sendOrEditMessage()
                } else if (activity.isMediaEnabled()) {
                    // An open panel is closed. Otherwise the keyboard is hidden first, then the
                    // panel is shown, the send button restyled, insets reapplied and the list
                    // scrolled to the bottom.
                    if (activity.isMediaPanelVisible()) {
                        BaseChatActivity.closeMediaPanel(activity, 3)
                    } else if (activity.isMediaEnabled() && !activity.isMediaPanelVisible()) {
                        // 收起软键盘并显示媒体面板
                        var inputView = activity.currentFocus
                        // Falls back to the edit text when nothing has focus, so there is always a
                        // view whose window token hides the keyboard.
                        if (inputView == null) {
                            inputView = activity.binding.inputBar.editText
                        }
                        val imm = activity.getSystemService("input_method") as InputMethodManager
                        imm.hideSoftInputFromWindow(inputView.windowToken, 0)
                        inputView.clearFocus()
                        (activity.binding.mediaPanel.container as FrameLayout).visibility = View.VISIBLE
                        activity.setSendButtonStyle(false)
                        androidx.core.view.ViewCompat.requestApplyInsets(activity.binding.contentLayout)
                        activity.scrollController.scrollToBottom(true)
                        activity.onMediaPanelVisibilityChanged(true)
                    }
                }
            }
            else -> {
                (payload as MenuItem2).onClick.invoke(callback as ImageView)
            }
        }
    }
}

/*
 * Sets up one chat bubble row. The init block attaches a long-press listener to `first` and
 * indexed click listeners (0, 1, 2) to `sixth`, `third` and `second`. It attaches a single-click
 * listener to `fourth` only when onAvatarClick is given. Each listener is built with the holder
 * itself rather than a message value. Because of this, the message and boundItemId fields set on
 * the holder stay reachable through it. renderText writes formatted text into `seventh` and
 * switches which of `first` and `sixth` is shown.
 */
package com.calnonia.yuliyuli.ui.chat

import android.text.Spanned
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calnonia.yuliyuli.utils.ext.setOnSingleClickListener

/**
 * 聊天气泡消息 ViewHolder：绑定长按、重试及各按钮的点击监听，并负责渲染消息文本。
 */
class BubbleMessageHolder(
    val binding:               ChatItemBinding,
    val markdownRenderer:      MessageTextFormatter,
    val onRetryClick:          ChatActionHandler2,
    val onLongClick:           MessageAnchorHandler,
    val onAvatarClick:         ChatActionHandler2?,
    val onExtraClick:          ChatActionHandler2?,
) : RecyclerView.ViewHolder(binding.root) {

    // ── 状态 ──────────────────────────────────────────────────────
    /** 绑定到当前 Item 的 ChatMessageUi */
    var message:      ChatMessageUi? = null

    /** 当前绑定条目的 id，未绑定时为 -1 */
    var boundItemId:  Long = -1L

    /**
     * Listeners are attached once per holder, not per bind, so recycled rows keep the same
     * listeners.
     */
    init {
        binding.first.setOnLongClickListener(
            MessageLongClickListener(this, 0)
        )
        binding.sixth.setOnClickListener(
            ChatActionClickListener(this, 0)

        )
        binding.third.setOnClickListener(
            ChatActionClickListener(this, 1)
        )

        binding.second.setOnClickListener(

            ChatActionClickListener(this, 2)
        )

        // With a null onAvatarClick, `fourth` gets no listener from this holder at all.
        if (onAvatarClick != null) {
            binding.fourth.setOnSingleClickListener(onClick =

                ChatActionHandler(this, 0)::invoke
            )
        }

    }
    fun renderText(spanned: Spanned) {
        // SPANNABLE keeps the text as a Spannable, so its spans can still be changed after it is
        // set.
        with(binding) {
            (seventh as TextView).setText(spanned, TextView.BufferType.SPANNABLE)
            // 0 is View.VISIBLE and 8 is View.GONE, so `first` is shown and `sixth` is removed
            // from layout.
            first.setVisibility(0)
            sixth.setVisibility(8)
        }
    }
}

/*
 * Ready UI state that holds a Bitmap; equality and hash come from the Bitmap's own equals and
 * hashCode, so two states match whenever their bitmaps match.
 */
package com.calnonia.yuliyuli.ui.widgets.view

import android.graphics.Bitmap

class ReadyState(val bitmap: Bitmap) : UiState() { // 可绘制
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReadyState) return false
        return bitmap == other.bitmap // bitmap引用比较
    }

    override fun hashCode(): Int = bitmap.hashCode() // 哈希一致

    override fun toString(): String = "Ready(bitmap=$bitmap)" // 打印可绘制
}

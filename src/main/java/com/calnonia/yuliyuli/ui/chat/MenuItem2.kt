/*
 * Holds one popup menu entry; hashCode mixes icon, text and callback, and toString prints under
 * the name MenuItem.
 */
package com.calnonia.yuliyuli.ui.chat


/** 长按菜单项：图标、文字与点击回调。 */
data class MenuItem2(
    val iconRes: Int,
    val onClick: Function1<Any?, Any?>,
    val text: String,
) {
    override fun hashCode(): Int = (iconRes.hashCode() * 31 + text.hashCode()) * 31 + onClick.hashCode()

    override fun toString(): String = "MenuItem(iconRes=$iconRes, text=$text, onClick=$onClick)"
}

/*
 * Keyed list row for a letter header; the header_ prefix keeps its keys apart from friend row
 * keys.
 */
package com.calnonia.yuliyuli.ui.session.group

data class HeaderListItem(val letter: String) : KeyedItem {
    override fun getKey(): String = "header_$letter"

    override fun toString(): String = "Header(letter=$letter)"
}

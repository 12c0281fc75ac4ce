/*
 * One function object whose meaning depends on kind: kinds 0 to 2 build a ChronicleState,
 * CityState or DebugState from items, and any other kind emits items into a LazyListScope. The
 * argument is cast to the type each kind expects, so a mismatch throws ClassCastException.
 */
package com.calnonia.yuliyuli.ui.city.chronicle

import androidx.compose.foundation.lazy.LazyListScope
import com.calnonia.yuliyuli.data.bean.ChronicleItem
import com.calnonia.yuliyuli.ui.city.planet.ListGetDispatcher
import com.calnonia.yuliyuli.ui.city.tab.CityState
import com.calnonia.yuliyuli.ui.debug.DebugState
import com.calnonia.yuliyuli.ui.widgets.view.PageState
import com.calnonia.yuliyuli.ui.widgets.view.side.SideDrawerItemsLambda

/**
 * 多处共用的 lambda，按 kind 分派到各自的逻辑。
 */
class ChronicleLambda(
    private val items: List<ChronicleItem>,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val book = items
                (p1 as ChronicleState).copy(pageState = if (book.isEmpty()) PageState.EMPTY else PageState.SUCCESS, books = book, selectedIndex = 0)
            }
            1 -> (p1 as CityState).copy(currentMapLocations = items)
            2 -> DebugState(items)
            else -> {
                val itemsList = items
                val lazy = p1 as LazyListScope
                lazy.items(itemsList.size, key = null, contentType = ListGetDispatcher(itemsList, 14), SideDrawerItemsLambda(itemsList))
            }
        }
    }
}

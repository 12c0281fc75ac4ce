/*
 * Immutable screen state for the chronicle page: load status, planet id, error hint, the books and
 * the selected one.
 */
package com.calnonia.yuliyuli.ui.city.chronicle

import mvi.ViewState
import com.calnonia.yuliyuli.data.bean.ChronicleItem
import com.calnonia.yuliyuli.ui.widgets.view.PageState

data class ChronicleState(
    val pageState: PageState,
    val planetId: Long,
    val errorHint: String?,
    val books: List<ChronicleItem>,
    val selectedIndex: Int
) : ViewState

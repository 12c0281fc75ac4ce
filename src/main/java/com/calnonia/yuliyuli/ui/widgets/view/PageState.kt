/*
 * Plain enum with no fields; ordinals follow the declared order, LOADING first.
 */
package com.calnonia.yuliyuli.ui.widgets.view

/** State of a page that loads its content: CommonPageState shows a loader, an empty hint, an error with refresh, or the body. */
enum class PageState {
    LOADING,
    EMPTY,
    ERROR,
    SUCCESS,
}

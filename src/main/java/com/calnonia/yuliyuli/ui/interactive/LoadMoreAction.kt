package com.calnonia.yuliyuli.ui.interactive

/** The list reached its end: load the next page. */
object LoadMoreAction : InteractiveIntent()

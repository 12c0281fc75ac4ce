package com.calnonia.yuliyuli.ui.stardream.detail

/** Hides the entry loading dialog shown by [ShowEntryLoading]. */
object HideEntryLoading : StarDreamDetailEvent()

/** Closes the detail page. */
object CloseStarDreamDetailPage : StarDreamDetailEvent()

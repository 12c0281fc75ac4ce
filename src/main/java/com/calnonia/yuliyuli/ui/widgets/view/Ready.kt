package com.calnonia.yuliyuli.ui.widgets.view

/** 已就绪，持有任意 payload */
data class Ready(val data: Any) : MapLoadState()

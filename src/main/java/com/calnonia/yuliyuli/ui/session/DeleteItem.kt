package com.calnonia.yuliyuli.ui.session

import app.chat2.SessionItem

/** 删除条目 */
data class DeleteItem(val item: SessionItem) : SessionAction()

package com.calnonia.yuliyuli.ui.session

import app.chat2.SessionItem

/** 点击条目 */
data class ClickItem(val item: SessionItem) : SessionAction()

package com.calnonia.yuliyuli.ui.main

import mvi.ViewState

/** 主页状态：主页的界面状态都在 MainActivity 的 Compose 状态里，这里不带字段 */
class MainState : ViewState

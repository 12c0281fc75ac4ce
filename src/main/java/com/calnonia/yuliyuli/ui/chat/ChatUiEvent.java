package com.calnonia.yuliyuli.ui.chat;

import mvi.UiEvent;

/**
 * 一次性 UI 事件基类。
 */
public abstract class ChatUiEvent implements UiEvent {}

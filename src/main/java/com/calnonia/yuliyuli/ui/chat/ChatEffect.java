package com.calnonia.yuliyuli.ui.chat;

/**
 * 副作用基类。
 */
public abstract class ChatEffect {
}

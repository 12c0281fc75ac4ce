/*
 * A stateless chat action for the chat screen becoming visible. Any two instances are equal and
 * hash alike, so the shared INSTANCE serves every use.
 */
package com.calnonia.yuliyuli.ui.chat;

import com.calnonia.yuliyuli.ui.profile.name.ChatAction;

public final class ChatScreenBecameVisible extends ChatAction {
    public static final ChatScreenBecameVisible INSTANCE = new ChatScreenBecameVisible();

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof ChatScreenBecameVisible);
    }

    @Override
    public int hashCode() {
        return 1677245115;
    }

    @Override
    public String toString() {
        return "ChatScreenBecameVisible";
    }
}

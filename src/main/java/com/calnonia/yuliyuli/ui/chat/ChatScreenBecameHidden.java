/*
 * A stateless chat action for the chat screen becoming hidden. All instances compare equal and
 * share one hash, so callers can reuse the single INSTANCE.
 */
package com.calnonia.yuliyuli.ui.chat;

import com.calnonia.yuliyuli.ui.profile.name.ChatAction;

public final class ChatScreenBecameHidden extends ChatAction {
    public static final ChatScreenBecameHidden INSTANCE = new ChatScreenBecameHidden();

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof ChatScreenBecameHidden);
    }

    @Override
    public int hashCode() {
        return -208607679;
    }

    @Override
    public String toString() {
        return "ChatScreenBecameHidden";
    }
}

/*
 * A stateless chat action for retrying the message load. Every instance compares equal, so the
 * shared INSTANCE is used.
 */
package com.calnonia.yuliyuli.ui.chat;

import com.calnonia.yuliyuli.ui.profile.name.ChatAction;

public final class RetryLoadMessages extends ChatAction {
    public static final RetryLoadMessages INSTANCE = new RetryLoadMessages();

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof RetryLoadMessages);
    }

    @Override
    public int hashCode() {
        return -169637664;
    }

    @Override
    public String toString() {
        return "RetryLoadMessages";
    }
}

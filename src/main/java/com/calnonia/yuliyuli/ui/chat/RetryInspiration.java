/*
 * A stateless chat action for retrying an inspiration, sent by StarDreamClickListener kind 0. All
 * instances are equal.
 */
package com.calnonia.yuliyuli.ui.chat;

import com.calnonia.yuliyuli.ui.profile.name.ChatAction;

public final class RetryInspiration extends ChatAction {
    public static final RetryInspiration INSTANCE = new RetryInspiration();

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof RetryInspiration);
    }

    @Override
    public int hashCode() {
        return -783680356;
    }

    @Override
    public String toString() {
        return "RetryInspiration";
    }
}

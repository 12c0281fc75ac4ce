/*
 * A stateless chat action for requesting mention members. Any two instances compare equal and
 * share one hash, so the single INSTANCE suffices.
 */
package com.calnonia.yuliyuli.ui.chat;

import com.calnonia.yuliyuli.ui.profile.name.ChatAction;

public final class RequestMentionMembers extends ChatAction {
    public static final RequestMentionMembers INSTANCE = new RequestMentionMembers();

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof RequestMentionMembers);
    }

    @Override
    public int hashCode() {
        return -1768302844;
    }

    @Override
    public String toString() {
        return "RequestMentionMembers";
    }
}

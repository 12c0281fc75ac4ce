/*
 * Intent that replaces the invited friend list with users; two instances are equal when the lists
 * are equal element by element, and the hash follows the list.
 */
package com.calnonia.yuliyuli.ui.session.group;

import java.util.List;

public final class UpdateInvitedFriends extends GroupIntent {
    public final List<InviteUserItem> users;

    /**
     * users must not be null, since equals and hashCode read it directly.
     */
    public UpdateInvitedFriends(List<InviteUserItem> users) {
        super();
        this.users = users;
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || ((obj instanceof UpdateInvitedFriends) && this.users.equals(((UpdateInvitedFriends) obj).users));
    }

    @Override
    public int hashCode() {
        return this.users.hashCode();
    }

    @Override
    public String toString() {
        return "UpdateInvitedFriends(users=" + this.users + ")";
    }
}

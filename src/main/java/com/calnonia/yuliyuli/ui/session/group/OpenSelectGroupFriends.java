/*
 * Group action that opens friend selection with the given ids already chosen; two instances are
 * equal when their lists hold the same ids in the same order.
 */
package com.calnonia.yuliyuli.ui.session.group;

import java.util.ArrayList;

public final class OpenSelectGroupFriends extends GroupAction2 {
    /**
     * Must not be null, since equals and hashCode read it directly.
     */
    public final ArrayList<String> preselectedIds;

    public OpenSelectGroupFriends(ArrayList<String> preselectedIds) {
        super();
        this.preselectedIds = preselectedIds;
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || ((obj instanceof OpenSelectGroupFriends) && this.preselectedIds.equals(((OpenSelectGroupFriends) obj).preselectedIds));
    }

    @Override
    public int hashCode() {
        return this.preselectedIds.hashCode();
    }

    @Override
    public String toString() {
        return "OpenSelectGroupFriends(preselectedIds=" + this.preselectedIds + ")";
    }
}

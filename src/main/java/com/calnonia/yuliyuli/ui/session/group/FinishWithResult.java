/*
 * Group action that carries the chosen friends back as its result; two instances are equal when
 * their selected lists are equal element by element, and the hash follows the list.
 */
package com.calnonia.yuliyuli.ui.session.group;

import java.util.List;

public final class FinishWithResult extends GroupAction {
    public final List<SelectGroupFriendItem> selected;

    /**
     * selected must not be null, since equals and hashCode dereference it.
     */
    public FinishWithResult(List<SelectGroupFriendItem> selected) {
        super();
        this.selected = selected;
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || ((obj instanceof FinishWithResult) && this.selected.equals(((FinishWithResult) obj).selected));
    }

    @Override
    public int hashCode() {
        return this.selected.hashCode();
    }

    @Override
    public String toString() {
        return "FinishWithResult(selected=" + this.selected + ")";
    }
}

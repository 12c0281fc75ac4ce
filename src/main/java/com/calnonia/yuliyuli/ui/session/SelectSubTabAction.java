/*
 * Session action that carries the sub-tab to select. equals and hashCode depend only on that tab,
 * so two actions for the same tab compare equal and hash alike.
 */
package com.calnonia.yuliyuli.ui.session;

public final class SelectSubTabAction extends SessionAction {
    public final SessionSubTab tab;

    public SelectSubTabAction(SessionSubTab tab) {
        this.tab = tab;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Tabs are compared with ==, so equality means the very same tab value, not just an equal
        // one.
        return (obj instanceof SelectSubTabAction) && this.tab == ((SelectSubTabAction) obj).tab;
    }

    @Override
    public final int hashCode() {
        return this.tab.hashCode();
    }

    @Override
    public final String toString() {
        return "SelectSubTab(tab=" + this.tab + ")";
    }
}

/*
 * Chronicle action value carrying a selected tab index, with equality and hashing based only on
 * that index. Its toString prints the name OnTabSelected rather than the class name.
 */
package com.calnonia.yuliyuli.ui.city.chronicle;


public final class TabSelectedAction extends ChronicleAction {
    public final int index;

    public TabSelectedAction(int i10) {
        this.index = i10;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof TabSelectedAction) && this.index == ((TabSelectedAction) obj).index;
        }
        return true;
    }

    public final int hashCode() {
        return Integer.hashCode(this.index);
    }

    public final String toString() {
        return ("OnTabSelected(index=" + this.index + ")");
    }
}

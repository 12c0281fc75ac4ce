/*
 * A single-instance navigation action: any GoToDetails equals any other and the hash is a
 * constant, so all instances act as one value.
 */
package com.calnonia.yuliyuli.ui.shell;

public final class GoToDetails extends ShellNavigationAction {
    public static final GoToDetails INSTANCE = new GoToDetails();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GoToDetails)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1850734967;
    }

    @Override
    public final String toString() {
        return "GoToDetails";
    }
}

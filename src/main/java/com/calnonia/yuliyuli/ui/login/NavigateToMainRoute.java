/*
 * Singleton LoginStateBase value with equality by type. Any two NavigateToMainRoute instances
 * compare equal and share the constant hash code, which keeps equals and hashCode consistent.
 */
package com.calnonia.yuliyuli.ui.login;

public final class NavigateToMainRoute extends LoginStateBase {
    public static final NavigateToMainRoute INSTANCE = new NavigateToMainRoute();

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof NavigateToMainRoute)) return false;
        return true;
    }

    public int hashCode() {
        return 321024020;
    }

    public String toString() {
        return "NavigateToMain";
    }
}

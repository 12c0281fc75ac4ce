/*
 * Stateless back-click intent shared through INSTANCE; any ClickBack equals any other, and all
 * share one fixed hash, so equals and hashCode agree.
 */
package com.calnonia.yuliyuli.ui.session.group;

public final class ClickBack extends GroupIntent {
    public static final ClickBack INSTANCE = new ClickBack();

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof ClickBack);
    }

    @Override
    public int hashCode() {
        return -1760255607;
    }

    @Override
    public String toString() {
        return "ClickBack";
    }
}

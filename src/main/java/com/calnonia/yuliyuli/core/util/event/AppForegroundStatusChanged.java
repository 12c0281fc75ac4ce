/*
 * Immutable event value that carries one foreground flag. Equality, hashing and text all follow
 * that flag, so two events with the same flag are equal.
 */
package com.calnonia.yuliyuli.core.util.event;

/**
 * 应用前后台状态变更事件
 */
public final class AppForegroundStatusChanged {
    public final boolean isForeground;
    
    public AppForegroundStatusChanged(boolean isForeground) {
        this.isForeground = isForeground;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Null or any other type returns false here.
        if (!(other instanceof AppForegroundStatusChanged)) {
            return false;
        }
        return isForeground == ((AppForegroundStatusChanged) other).isForeground;
    }

    @Override
    public final int hashCode() {
        // Equal flags give equal hashes, in line with equals.
        return Boolean.hashCode(isForeground);
    }

    @Override
    public final String toString() {
        return "AppForegroundStatusChanged(isForeground=" + isForeground + ")";
    }
}

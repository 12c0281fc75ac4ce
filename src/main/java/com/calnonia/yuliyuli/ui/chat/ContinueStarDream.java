/*
 * A stateless chat action for continuing the star dream. Every instance equals every other one, so
 * the shared INSTANCE is used.
 */
package com.calnonia.yuliyuli.ui.chat;

import com.calnonia.yuliyuli.ui.profile.name.ChatAction;

public final class ContinueStarDream extends ChatAction {
    public static final ContinueStarDream INSTANCE = new ContinueStarDream();

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof ContinueStarDream);
    }

    @Override
    public int hashCode() {
        return 1124654512;
    }

    @Override
    public String toString() {
        return "ContinueStarDream";
    }
}

/*
 * A stateless chat action for clearing the quote. Equality is by type alone, so the shared
 * INSTANCE is enough.
 */
package com.calnonia.yuliyuli.ui.chat;

import com.calnonia.yuliyuli.ui.profile.name.ChatAction;

public final class ClearQuote extends ChatAction {
    public static final ClearQuote INSTANCE = new ClearQuote();

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof ClearQuote);
    }

    @Override
    public int hashCode() {
        return -2043713239;
    }

    @Override
    public String toString() {
        return "ClearQuote";
    }
}

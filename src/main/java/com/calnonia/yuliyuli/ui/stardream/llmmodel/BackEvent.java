/*
 * Stateless back event: equals accepts any BackEvent and hashCode is fixed, so even a second
 * instance matches INSTANCE and hashes alike.
 */
package com.calnonia.yuliyuli.ui.stardream.llmmodel;

public final class BackEvent extends LLMModelUiEvent {
    public static final BackEvent INSTANCE = new BackEvent();

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof BackEvent);
    }

    @Override
    public int hashCode() {
        return 1128780382;
    }

    @Override
    public String toString() {
        return "Back";
    }
}

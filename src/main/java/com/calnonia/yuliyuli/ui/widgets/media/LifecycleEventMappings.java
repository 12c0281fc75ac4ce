/*
 * Builds, once at class load, a table from Lifecycle.Event ordinal to a small case number:
 * ON_PAUSE gives 1, ON_RESUME 2, ON_DESTROY 3, and every other event stays 0.
 */
package com.calnonia.yuliyuli.ui.widgets.media;

import androidx.lifecycle.Lifecycle;

// Lifecycle.Event 到 switch 分支序号的映射
public abstract class LifecycleEventMappings {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] mapping = new int[Lifecycle.Event.values().length];
        // Each write has its own try, so a constant missing from the runtime enum only leaves its
        // entry at 0 instead of failing class initialisation.
        try {
            mapping[Lifecycle.Event.ON_PAUSE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Lifecycle.Event.ON_RESUME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Lifecycle.Event.ON_DESTROY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = mapping;
    }
}

/*
 * Empty entry point installed in the activity component for ChatActivity, exposing no accessors of
 * its own.
 */
package com.calnonia.yuliyuli.ui.chat;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = ChatActivity.class)
@GeneratedEntryPoint
public interface ChatActivityEntryPoint {
}

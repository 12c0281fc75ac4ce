/*
 * An empty Hilt entry point installed in the activity component for StarDreamChatActivity; it
 * declares no accessors.
 */
package com.calnonia.yuliyuli.ui.chat;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = StarDreamChatActivity.class)
@GeneratedEntryPoint
public interface StarDreamChatEntryPoint {
}

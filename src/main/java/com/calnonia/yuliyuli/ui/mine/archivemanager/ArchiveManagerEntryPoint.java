/*
 * Empty Hilt entry point installed in the activity component, with ArchiveManagerActivity as its
 * originating class. It declares no methods.
 */
package com.calnonia.yuliyuli.ui.mine.archivemanager;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = ArchiveManagerActivity.class)
@GeneratedEntryPoint
public interface ArchiveManagerEntryPoint {
}

/*
 * Empty entry point installed in the singleton component for XinyuApplication.
 * Hilt_XinyuApplication casts the generated component to this type before injecting fields.
 */
package com.calnonia.yuliyuli;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = XinyuApplication.class
)
public interface ApplicationEntryPoint {
}

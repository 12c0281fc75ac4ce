/*
 * Hilt entry point installed in the activity component and tied to RoleDetailActivity. It declares
 * no methods of its own.
 */
package com.calnonia.yuliyuli.ui.roledetail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = RoleDetailActivity.class)
@GeneratedEntryPoint
public interface RoleDetailEntryPoint {
}

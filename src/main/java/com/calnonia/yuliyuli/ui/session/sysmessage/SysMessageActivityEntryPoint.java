/*
 * Empty Hilt entry point installed in the activity component for SysMessageActivity; it declares
 * no methods, so it exposes no bindings.
 */
package com.calnonia.yuliyuli.ui.session.sysmessage;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = SysMessageActivity.class)
@GeneratedEntryPoint
public interface SysMessageActivityEntryPoint {
}

/*
 * Empty Hilt entry point installed in the activity component and tied to DataConsentActivity; it
 * declares no methods, so it exposes no bindings.
 */
package com.calnonia.yuliyuli.ui.profile.consent;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = DataConsentActivity.class)
@GeneratedEntryPoint
public interface DataConsentEntryPoint {
}

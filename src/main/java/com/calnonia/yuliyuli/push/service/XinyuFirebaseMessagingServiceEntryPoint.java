/*
 * Empty entry point installed in the service component; its generated component is cast to
 * ServiceComponentImpl to reach the singleton dependencies.
 */
package com.calnonia.yuliyuli.push.service;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ServiceComponent.class)
@OriginatingElement(topLevelClass = XinyuFirebaseMessagingService.class)
@GeneratedEntryPoint
public interface XinyuFirebaseMessagingServiceEntryPoint {
}

/*
 * Empty entry point installed in the singleton component; Hilt_PushClickReceiver casts the
 * generated component to it before reading pushRouter.
 */
package com.calnonia.yuliyuli.push.receiver;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(SingletonComponent.class)
@OriginatingElement(topLevelClass = PushClickReceiver.class)
@GeneratedEntryPoint
public interface PushClickReceiverEntryPoint {
}

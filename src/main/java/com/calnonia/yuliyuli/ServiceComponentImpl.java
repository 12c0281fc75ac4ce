package com.calnonia.yuliyuli;

import com.calnonia.yuliyuli.push.service.XinyuFirebaseMessagingServiceEntryPoint;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Holds only the singleton component, so services share application-wide bindings.
 */
public final class ServiceComponentImpl implements XinyuFirebaseMessagingServiceEntryPoint, ServiceComponent, GeneratedComponent {
  public final ApplicationComponentImpl singletonImpl;

  public ServiceComponentImpl(ApplicationComponentImpl singletonImpl) {
    this.singletonImpl = singletonImpl;
  }
}

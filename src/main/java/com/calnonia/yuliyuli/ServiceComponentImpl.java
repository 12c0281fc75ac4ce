/*
 * Implements the service-scoped component and also serves as the injection entry point for the
 * push messaging service; it holds only the application component. Its Builder needs a non-null
 * Service before build, but it checks the service and does not pass it to the component.
 */
package com.calnonia.yuliyuli;

import com.calnonia.yuliyuli.push.service.XinyuFirebaseMessagingServiceEntryPoint;

import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponent;

public final class ServiceComponentImpl implements XinyuFirebaseMessagingServiceEntryPoint, ServiceComponent, GeneratedComponent {
  public final ApplicationComponentImpl singletonImpl;

  public ServiceComponentImpl(ApplicationComponentImpl singletonImpl) {
    this.singletonImpl = singletonImpl;
  }

  /** Builds one service component per service. */
  public static final class Builder implements ServiceComponentBuilder {
    public final ApplicationComponentImpl singletonImpl;

    public Service service;

    public Builder(ApplicationComponentImpl singletonImpl) {
      this.singletonImpl = singletonImpl;
    }

    @Override
    public ServiceComponentBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ServiceComponent build() {
      // build throws if service() was never called.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceComponentImpl(singletonImpl);
    }
  }
}

/*
 * Base class for XinyuApplication that owns the application-level Hilt component and injects the
 * application's fields in onCreate. The component manager builds ApplicationComponentImpl through
 * a supplier, using this application as the context module. onCreate fetches that component and
 * copies ready instances from its providers. It wraps three dependencies as lazies and then runs
 * the platform onCreate. The fields are therefore set before super.onCreate returns to the
 * subclass.
 */
package com.calnonia.yuliyuli;

import android.app.Application;

import app.crash.CrashHandler;
import com.calnonia.yuliyuli.core.store.DataStoreManager;
import com.calnonia.yuliyuli.core.util.crash.AnrDetector;
import com.calnonia.yuliyuli.core.util.log.LogExporter;
import com.calnonia.yuliyuli.core.util.time.NtpTimeManager;
import com.calnonia.yuliyuli.utils.debug.DebugManager;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.internal.DoubleCheck;

public abstract class Hilt_XinyuApplication extends Application implements GeneratedComponentManagerHolder {
  /**
   * The supplier wraps this application in ApplicationContextModule, so the component can provide
   * the application context.
   */
  public final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
          return new ApplicationComponentImpl(new ApplicationContextModule(Hilt_XinyuApplication.this));
        }
      });

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final GeneratedComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public void onCreate() {
    // The flag limits injection to a single run even if onCreate is entered again.
    if (!injected) {
      injected = true;
      ApplicationEntryPoint entryPoint = (ApplicationEntryPoint) componentManager.generatedComponent();
      XinyuApplication application = UnsafeCasts.unsafeCast(this);
      ApplicationComponentImpl component = (ApplicationComponentImpl) entryPoint;
      application.ntpTimeManager = (NtpTimeManager) component.ntpTimeManagerProvider.get();
      application.logManager = (LogExporter) component.logExporterProvider.get();
      application.crashHandler = (CrashHandler) component.crashHandlerProvider.get();
      application.anrDetector = (AnrDetector) component.anrDetectorProvider.get();
      application.dataStoreManager = (DataStoreManager) component.store.get();
      // DoubleCheck.lazy defers creating these three dependencies until their first get() and
      // returns that same object on later gets.
      application.presenceManager = DoubleCheck.lazy(component.presenceManager);
      application.memberReminderManager = DoubleCheck.lazy(component.memberManager);
      application.starDreamRepository = DoubleCheck.lazy(component.starDreamRepository);
      application.debugManager = (DebugManager) component.debugUtils.get();
    }
    // Called after injection, so the fields are populated before platform start-up continues.
    super.onCreate();
  }
}

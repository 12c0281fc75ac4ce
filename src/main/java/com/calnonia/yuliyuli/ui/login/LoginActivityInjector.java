/*
 * Injects LoginActivity's fields once, when its context first becomes available. It reads the
 * activity component and pulls five dependencies from the singletonComponent behind it.
 */
package com.calnonia.yuliyuli.ui.login;

import androidx.activity.ComponentActivity;

import com.calnonia.yuliyuli.ActivityComponentImpl;
import com.calnonia.yuliyuli.ApplicationComponentImpl;

import dagger.hilt.internal.UnsafeCasts;

public final class LoginActivityInjector implements androidx.activity.contextaware.OnContextAvailableListener {
  public final Hilt_LoginActivity activity;

  public LoginActivityInjector(Hilt_LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(android.content.Context activity) {
    Hilt_LoginActivity hiltActivity = this.activity;
    // The flag is set before any field is filled, so a second callback on the same activity
    // returns without touching them.
    if (!hiltActivity.injected) {
      hiltActivity.injected = true;
      LoginActivityEntryPoint entryPoint = (LoginActivityEntryPoint) hiltActivity.generatedComponent();
      LoginActivity loginActivity = (LoginActivity) UnsafeCasts.unsafeCast(hiltActivity);
      // The entry point is cast on to ActivityComponentImpl. Each of the five fields below is then
      // fetched with get() from a provider on its singletonComponent.
      ApplicationComponentImpl singletonComponent = ((ActivityComponentImpl) entryPoint).singletonComponent;
      loginActivity.userLocalDataSource = singletonComponent.userLocalDataSourceProvider.get();
      loginActivity.userRepository = singletonComponent.userRepository.get();
      loginActivity.billingRepository = singletonComponent.billingManager.get();
      loginActivity.loginDataSource = singletonComponent.loginSource.get();
      loginActivity.json = singletonComponent.jsonProvider.get();
    }
  }
}

package com.calnonia.yuliyuli.ui.login;

import androidx.activity.ComponentActivity;

import com.calnonia.yuliyuli.ActivityComponentImpl;
import com.calnonia.yuliyuli.SingletonComponentImpl;
import com.calnonia.yuliyuli.core.billing.BillingManager;
import com.calnonia.yuliyuli.core.store.LocalStore;
import com.calnonia.yuliyuli.data.login.source.LoginDataSource;
import com.calnonia.yuliyuli.data.user.repository.UserRepository;
import com.calnonia.yuliyuli.data.user.source.UserDataSource;

import dagger.hilt.internal.UnsafeCasts;

import service.AppService;

/**
 * Fills LoginActivity's fields from the singleton component, once per activity instance.
 */
public final class LoginActivityInjector implements e.b_2 {
  public final Hilt_LoginActivity activity;

  public LoginActivityInjector(Hilt_LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void a(ComponentActivity activity) {
    Hilt_LoginActivity hiltActivity = this.activity;
    // The injected flag turns repeated context callbacks into no-ops, so the fields are assigned
    // only once.
    if (!hiltActivity.injected) {
      hiltActivity.injected = true;
      LoginActivityEntryPoint entryPoint = (LoginActivityEntryPoint) hiltActivity.generatedComponent();
      LoginActivity loginActivity = (LoginActivity) UnsafeCasts.unsafeCast(hiltActivity);
      // Every assigned field comes from a singleton-scoped provider, reached through the activity
      // component cast from the generated component.
      SingletonComponentImpl singletonComponent = ((ActivityComponentImpl) entryPoint).singletonComponent;
      LocalStore localStore = (LocalStore) singletonComponent.localStoreProvider.get();
      loginActivity.userDataSource = (UserDataSource) singletonComponent.userDataSourceProvider.get();
      loginActivity.userRepository = (UserRepository) singletonComponent.userRepositoryProvider.get();
      loginActivity.billingManager = (BillingManager) singletonComponent.billingManagerProvider.get();
      loginActivity.loginDataSource = (LoginDataSource) singletonComponent.loginDataSourceProvider.get();
      loginActivity.appService = (AppService) singletonComponent.appServiceProvider.get();
    }
  }
}

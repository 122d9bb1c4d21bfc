/*
 * Supplies the key-set value for the login view model by delegating to
 * LoginViewModelEnabledModule, so get always returns true. create hands out one shared instance
 * held by InstanceHolder, which is built when that holder class is first initialized.
 */
package com.pririlin.fields.feature.auth;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class LoginViewModelKeySetProvider implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideLoginViewModelKeySetValue();
  }

  public static LoginViewModelKeySetProvider create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provideLoginViewModelKeySetValue() {
    return LoginViewModelHiltModules.LoginViewModelEnabledModule.provideLoginViewModelEnabled();
  }

  public static final class InstanceHolder {
    public static final LoginViewModelKeySetProvider INSTANCE = new LoginViewModelKeySetProvider();

    public static LoginViewModelKeySetProvider getInstance() {
      return INSTANCE;
    }
  }
}

/*
 * Registers the login view model with Hilt's view-model lookup in two parts. One module, installed
 * in the activity-retained component, adds a true entry under the view model's class to the
 * HiltViewModelMap key set. The other, in the view-model component, binds the view model into the
 * ViewModel map under the same class key.
 */
package com.pririlin.fields.feature.auth;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import androidx.lifecycle.ViewModel;

@OriginatingElement(
    topLevelClass = LoginViewModel.class
)
public final class LoginViewModelHiltModules {
  @Module
  @InstallIn({
      ActivityRetainedComponent.class
  })
  public static final class LoginViewModelEnabledModule {
    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(LoginViewModel.class)
    public static boolean provideLoginViewModelEnabled() {
      return true;
    }
  }

  @Module
  @InstallIn({
      ViewModelComponent.class
  })
  public abstract static class LoginViewModelBindsModule {
    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(LoginViewModel.class)
    public abstract ViewModel bindLoginViewModel(LoginViewModel vm);
  }
}

/*
 * Registers SettingsViewModel with Hilt in two parts. SettingsBindingModule, installed in
 * ViewModelComponent, binds the view model into the HiltViewModelMap under its class key.
 * SettingsKeySetModule, installed in ActivityRetainedComponent, adds a true entry under that same
 * class key to the key set.
 */
package com.pririlin.fields.feature.settings;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(topLevelClass = SettingsViewModel.class)
public final class SettingsViewModelHiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class SettingsBindingModule {
    @Binds
    @IntoMap
    @LazyClassKey(SettingsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(SettingsViewModel viewModel);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class SettingsKeySetModule {
    @Provides
    @IntoMap
    @LazyClassKey(SettingsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provideEnabled() {
      // SettingsKeySetProvider returns this value.
      return true;
    }
  }
}

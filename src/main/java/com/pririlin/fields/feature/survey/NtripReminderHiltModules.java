/*
 * Registers NtripReminderViewModel with Hilt in two parts. NtripReminderBindingModule, installed
 * in ViewModelComponent, binds the view model into the HiltViewModelMap under its class key.
 * NtripReminderKeySetModule, installed in ActivityRetainedComponent, adds a true entry under that
 * same class to the key set.
 */
package com.pririlin.fields.feature.survey;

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

@OriginatingElement(topLevelClass = NtripReminderViewModel.class)
public final class NtripReminderHiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class NtripReminderBindingModule {
    @Binds
    @IntoMap
    @LazyClassKey(NtripReminderViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(NtripReminderViewModel viewModel);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class NtripReminderKeySetModule {
    @Provides
    @IntoMap
    @LazyClassKey(NtripReminderViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provideEnabled() {
      // NtripReminderKeySetProvider reads this value through isKeySetEnabled.
      return true;
    }
  }
}

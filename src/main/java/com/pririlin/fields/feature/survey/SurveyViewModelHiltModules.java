/*
 * Registers SurveyViewModel with Hilt in two parts. SurveyBindingModule, installed in
 * ViewModelComponent, binds the view model into the HiltViewModelMap under its class key.
 * SurveyKeySetModule, installed in ActivityRetainedComponent, adds a true entry under that same
 * class to the key set.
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

@OriginatingElement(topLevelClass = SurveyViewModel.class)
public final class SurveyViewModelHiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class SurveyBindingModule {
    @Binds
    @IntoMap
    @LazyClassKey(SurveyViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(SurveyViewModel viewModel);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class SurveyKeySetModule {
    @Provides
    @IntoMap
    @LazyClassKey(SurveyViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provideEnabled() {
      // SurveyKeySetProvider returns this value through isKeySetEnabled.
      return true;
    }
  }
}

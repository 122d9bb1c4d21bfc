package com.pririlin.fields.feature.settings;

import H.e_2;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import app.meta.d;
import app.meta.f_2;

/**
 * Pairs a Hilt view model map binding for SettingsViewModel with its key set entry.
 */
@V.a_2(topLevelClass = SettingsViewModel.class)
public final class SettingsViewModelHiltModules {
  @F.h_2
  @e_2(J.f_2.class)
  public abstract static class SettingsBindingModule {
    @F.a_2
    @d
    @f_2(SettingsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(SettingsViewModel viewModel);
  }

  @F.h_2
  @e_2(J.b_2.class)
  public static final class SettingsKeySetModule {
    /**
     * Always true. Only the presence of the entry in the key set counts.
     */
    @F.i_2
    @d
    @f_2(SettingsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provideEnabled() {
      return true;
    }
  }
}

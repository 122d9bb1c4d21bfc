package com.pririlin.fields.feature.survey;

import F.h_2;
import F.i_2;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import app.meta.f_2;

/**
 * Binds NtripReminderViewModel into the Hilt view model map and adds its key set entry.
 */
@V.a_2(topLevelClass = NtripReminderViewModel.class)
public final class NtripReminderHiltModules {
  @h_2
  @H.e_2(J.f_2.class)
  public abstract static class NtripReminderBindingModule {
    @F.a_2
    @l0.d
    @f_2(NtripReminderViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(NtripReminderViewModel viewModel);
  }

  @h_2
  @H.e_2(J.b_2.class)
  public static final class NtripReminderKeySetModule {
    /**
     * Always returns true. The presence of the entry in the key set is what matters.
     */
    @i_2
    @l0.d
    @f_2(NtripReminderViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provideEnabled() {
      return true;
    }
  }
}

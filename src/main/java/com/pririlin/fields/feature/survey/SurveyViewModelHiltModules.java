package com.pririlin.fields.feature.survey;

import F.h_2;
import F.i_2;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import app.meta.f_2;

/**
 * Binds SurveyViewModel into the Hilt view model map and adds its key set entry.
 */
@V.a_2(topLevelClass = SurveyViewModel.class)
public final class SurveyViewModelHiltModules {
  @h_2
  @H.e_2(J.f_2.class)
  public abstract static class SurveyBindingModule {
    @F.a_2
    @l0.d
    @f_2(SurveyViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(SurveyViewModel viewModel);
  }

  @h_2
  @H.e_2(J.b_2.class)
  public static final class SurveyKeySetModule {
    /**
     * Always returns true. Only the presence of the entry in the key set counts.
     */
    @i_2
    @l0.d
    @f_2(SurveyViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provideEnabled() {
      return true;
    }
  }
}

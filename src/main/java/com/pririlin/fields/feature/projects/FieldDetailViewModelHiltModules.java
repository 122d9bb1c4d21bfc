/*
 * Makes the field detail view model available to Hilt's view-model lookup in two steps. The
 * activity-retained module puts a true entry, keyed by the view model class, into the
 * HiltViewModelMap key set. The view-model-component module binds the concrete view model as a
 * ViewModel in the HiltViewModelMap, keyed by the same class so the two entries line up.
 */
package com.pririlin.fields.feature.projects;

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
    topLevelClass = FieldDetailViewModel.class
)
public final class FieldDetailViewModelHiltModules {
  @Module
  @InstallIn({
      ActivityRetainedComponent.class
  })
  public static final class FieldDetailViewModelEnabledModule {
    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(FieldDetailViewModel.class)
    public static boolean provideFieldDetailViewModelEnabled() {
      return true;
    }
  }

  @Module
  @InstallIn({
      ViewModelComponent.class
  })
  public abstract static class FieldDetailViewModelBindsModule {
    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(FieldDetailViewModel.class)
    public abstract ViewModel bindFieldDetailViewModel(FieldDetailViewModel vm);
  }
}

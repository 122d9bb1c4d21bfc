/*
 * Registers the project list view model for Hilt's view-model lookup. The module in the
 * activity-retained component adds a true value under the view model's class to the
 * HiltViewModelMap key set. The abstract module in the view-model component binds the view model
 * into the ViewModel map under that same class key, so both maps agree on the key.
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
    topLevelClass = ProjectListViewModel.class
)
public final class ProjectListViewModelHiltModules {
  @Module
  @InstallIn({
      ActivityRetainedComponent.class
  })
  public static final class ProjectListViewModelEnabledModule {
    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(ProjectListViewModel.class)
    public static boolean provideProjectListViewModelEnabled() {
      return true;
    }
  }

  @Module
  @InstallIn({
      ViewModelComponent.class
  })
  public abstract static class ProjectListViewModelBindsModule {
    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(ProjectListViewModel.class)
    public abstract ViewModel bindProjectListViewModel(ProjectListViewModel vm);
  }
}

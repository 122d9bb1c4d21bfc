/*
 * Makes AppEntryViewModel available to Hilt's view model lookup in two parts. The key-set entry
 * lives in the activity-retained component, and the instance binding lives in the view model
 * component.
 */
package com.pririlin.fields.navigation;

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

/**
 * Registers AppEntryViewModel with Hilt through two modules that must use the same class key.
 */
@OriginatingElement(
    topLevelClass = AppEntryViewModel.class
)
public final class AppEntryViewModelHiltModules {
  @Module
  @InstallIn({
      ActivityRetainedComponent.class
  })
  public static final class AppEntryViewModelEnabledModule {
    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(AppEntryViewModel.class)
    public static boolean provideEnabled() {
      // The boolean value is never read here. Its entry under the class key is what marks the view
      // model as present.
      return true;
    }
  }

  @Module
  @InstallIn({
      ViewModelComponent.class
  })
  public abstract static class AppEntryViewModelBindsModule {
    // @Binds lets Hilt supply AppEntryViewModel's own injectable constructor as the ViewModel
    // value for this key.
    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(AppEntryViewModel.class)
    public abstract ViewModel bindAppEntryViewModel(AppEntryViewModel vm);
  }
}

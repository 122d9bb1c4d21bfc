/*
 * Returns the key-set value for the field detail view model through
 * FieldDetailViewModelEnabledModule, which returns true, so get yields a Boolean holding true.
 * create never makes a new object; it returns the single instance in InstanceHolder, which is
 * created when that holder class initializes.
 */
package com.pririlin.fields.feature.projects;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Provides the HiltViewModelMap KeySet entry for FieldDetailViewModelHiltModules.FieldDetailViewModelEnabledModule.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class FieldDetailViewModelKeySetProvider implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideFieldDetailViewModelEnabledKey();
  }

  public static FieldDetailViewModelKeySetProvider create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provideFieldDetailViewModelEnabledKey() {
    return FieldDetailViewModelHiltModules.FieldDetailViewModelEnabledModule.provideFieldDetailViewModelEnabled();
  }

  public static final class InstanceHolder {
    public static final FieldDetailViewModelKeySetProvider INSTANCE = new FieldDetailViewModelKeySetProvider();

    public static FieldDetailViewModelKeySetProvider getInstance() {
      return INSTANCE;
    }
  }
}

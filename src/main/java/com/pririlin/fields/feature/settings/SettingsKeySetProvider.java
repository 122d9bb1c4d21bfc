/*
 * Dagger factory for the Boolean that Hilt keeps in its view-model key set for SettingsViewModel;
 * get and the static isKeySetEnabled both return SettingsKeySetModule.provideEnabled, which is
 * true.
 */
package com.pririlin.fields.feature.settings;

import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class SettingsKeySetProvider implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return isKeySetEnabled();
  }

  /**
   * The factory keeps no state, so create always returns the one shared instance held in
   * InstanceHolder.
   */
  public static SettingsKeySetProvider create() {
    return InstanceHolder.getInstance();
  }

  public static boolean isKeySetEnabled() {
    return SettingsViewModelHiltModules.SettingsKeySetModule.provideEnabled();
  }

  public static final class InstanceHolder {
    public static final SettingsKeySetProvider INSTANCE = new SettingsKeySetProvider();

    public static SettingsKeySetProvider getInstance() {
      return INSTANCE;
    }
  }
}

/*
 * Dagger factory for the Boolean that Hilt keeps in its view-model key set for
 * NtripReminderViewModel; get and isKeySetEnabled both return
 * NtripReminderKeySetModule.provideEnabled, which is true.
 */
package com.pririlin.fields.feature.survey;

import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@dagger.internal.DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class NtripReminderKeySetProvider implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return isKeySetEnabled();
  }

  /**
   * The factory has no state, so create always returns the single instance held in InstanceHolder.
   */
  public static NtripReminderKeySetProvider create() {
    return InstanceHolder.getInstance();
  }

  public static boolean isKeySetEnabled() {
    return NtripReminderHiltModules.NtripReminderKeySetModule.provideEnabled();
  }

  public static final class InstanceHolder {
    public static final NtripReminderKeySetProvider INSTANCE = new NtripReminderKeySetProvider();

    public static NtripReminderKeySetProvider getInstance() {
      return INSTANCE;
    }
  }
}

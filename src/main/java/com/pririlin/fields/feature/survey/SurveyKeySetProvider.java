/*
 * Dagger factory for SurveyViewModel's Hilt key-set flag; get and isKeySetEnabled both return
 * SurveyKeySetModule.provideEnabled, which is true.
 */
package com.pririlin.fields.feature.survey;

import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@dagger.internal.DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class SurveyKeySetProvider implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return isKeySetEnabled();
  }

  /**
   * Because the factory holds no state, it is shared: create always returns the single
   * InstanceHolder.INSTANCE.
   */
  public static SurveyKeySetProvider create() {
    return InstanceHolder.getInstance();
  }

  public static boolean isKeySetEnabled() {
    return SurveyViewModelHiltModules.SurveyKeySetModule.provideEnabled();
  }

  public static final class InstanceHolder {
    public static final SurveyKeySetProvider INSTANCE = new SurveyKeySetProvider();

    public static SurveyKeySetProvider getInstance() {
      return INSTANCE;
    }
  }
}

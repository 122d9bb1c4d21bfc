/*
 * Dagger factory for NtripReminderViewModel: get pulls a WaypointStore from its one provider and
 * hands it to newInstance, which calls the view model's constructor.
 */
package com.pririlin.fields.feature.survey;

import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import drone.WaypointStore;

@dagger.internal.DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NtripReminderViewModelFactory implements Factory<NtripReminderViewModel> {
  public final Provider<WaypointStore> repositoryProvider;

  public NtripReminderViewModelFactory(Provider<WaypointStore> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NtripReminderViewModel get() {
    // The provider is asked again on every get, so two view models share a WaypointStore only if
    // its binding hands back the same object.
    return newInstance(repositoryProvider.get());
  }

  public static NtripReminderViewModelFactory create(
      Provider<WaypointStore> repositoryProvider) {
    return new NtripReminderViewModelFactory(repositoryProvider);
  }

  public static NtripReminderViewModel newInstance(WaypointStore repository) {
    return new NtripReminderViewModel(repository);
  }
}

package com.pririlin.fields.feature.survey;

import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.w_2;

import k1.c_2;

import drone.WaypointStore;

/**
 * Builds an NtripReminderViewModel from a single WaypointStore source.
 */
@dagger.internal.e_2
@QualifierMetadata
@w_2
public final class NtripReminderViewModelFactory implements Factory<NtripReminderViewModel> {
  public final c_2<WaypointStore> repositoryProvider;

  public NtripReminderViewModelFactory(c_2<WaypointStore> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Fetches the store on every call and returns a new view model. Nothing is cached here.
   */
  @Override
  public NtripReminderViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static NtripReminderViewModelFactory create(
      c_2<WaypointStore> repositoryProvider) {
    return new NtripReminderViewModelFactory(repositoryProvider);
  }

  public static NtripReminderViewModel newInstance(WaypointStore repository) {
    return new NtripReminderViewModel(repository);
  }
}

package com.pririlin.fields.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import drone.DroneApi;
import drone.WaypointStore;

import inject.InstanceProvider;

/**
 * Unscoped, so every get() builds a new CanMarkPointUseCase from the current DroneApi and
 * WaypointStore instances.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CanMarkPointUseCaseFactory implements Factory<CanMarkPointUseCase> {
  public final InstanceProvider<DroneApi> droneRepository;

  public final InstanceProvider<WaypointStore> settingsRepository;

  public CanMarkPointUseCaseFactory(InstanceProvider<DroneApi> droneRepository,
      InstanceProvider<WaypointStore> settingsRepository) {
    this.droneRepository = droneRepository;
    this.settingsRepository = settingsRepository;
  }

  @Override
  public CanMarkPointUseCase get() {
    // The DroneApi provider is read first, then WaypointStore, matching the constructor order.
    return newInstance(droneRepository.get(), settingsRepository.get());
  }

  public static CanMarkPointUseCaseFactory create(InstanceProvider<DroneApi> droneRepository,
      InstanceProvider<WaypointStore> settingsRepository) {
    return new CanMarkPointUseCaseFactory(droneRepository, settingsRepository);
  }

  public static CanMarkPointUseCase newInstance(DroneApi droneRepository,
      WaypointStore settingsRepository) {
    return new CanMarkPointUseCase(droneRepository, settingsRepository);
  }
}

/*
 * Builds a CanMarkPointUseCase for Dagger from a DroneApi held as droneRepository and a
 * WaypointStore held as settingsRepository. get() reads both providers and forwards them to
 * newInstance, which calls the constructor; create wraps the providers.
 */
package com.pririlin.fields.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import drone.DroneApi;
import drone.WaypointStore;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CanMarkPointUseCaseFactory implements Factory<CanMarkPointUseCase> {
  public final Provider<DroneApi> droneRepository;

  public final Provider<WaypointStore> settingsRepository;

  public CanMarkPointUseCaseFactory(Provider<DroneApi> droneRepository,
      Provider<WaypointStore> settingsRepository) {
    this.droneRepository = droneRepository;
    this.settingsRepository = settingsRepository;
  }

  @Override
  public CanMarkPointUseCase get() {
    // With no scope recorded, each call returns a new use case built from whatever the two
    // providers return at that moment.
    return newInstance(droneRepository.get(), settingsRepository.get());
  }

  public static CanMarkPointUseCaseFactory create(Provider<DroneApi> droneRepository,
      Provider<WaypointStore> settingsRepository) {
    return new CanMarkPointUseCaseFactory(droneRepository, settingsRepository);
  }

  public static CanMarkPointUseCase newInstance(DroneApi droneRepository,
      WaypointStore settingsRepository) {
    return new CanMarkPointUseCase(droneRepository, settingsRepository);
  }
}

/*
 * Builds a MarkCircularObstacleUseCase for Dagger from a DroneApi, a DroneRepository, a
 * CanMarkPointUseCase and a WaypointStore, stored in fields named droneRepository,
 * projectRepository, canMarkPointUseCase and settingsRepository. Its dependencies match those of
 * AddPointUseCaseFactory type for type and in the same order. get() resolves the four providers in
 * constructor order and passes them to newInstance; create wraps the providers in a new factory.
 */
package com.pririlin.fields.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import drone.DroneApi;
import drone.DroneRepository;
import drone.WaypointStore;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MarkCircularObstacleUseCaseFactory implements Factory<MarkCircularObstacleUseCase> {
  public final Provider<DroneApi> droneRepository;

  public final Provider<DroneRepository> projectRepository;

  /**
   * The point-marking check is injected as a separate use case, resolved from its provider on each
   * get().
   */
  public final Provider<CanMarkPointUseCase> canMarkPointUseCase;

  public final Provider<WaypointStore> settingsRepository;

  public MarkCircularObstacleUseCaseFactory(Provider<DroneApi> droneRepository,
      Provider<DroneRepository> projectRepository, Provider<CanMarkPointUseCase> canMarkPointUseCase,
      Provider<WaypointStore> settingsRepository) {
    this.droneRepository = droneRepository;
    this.projectRepository = projectRepository;
    this.canMarkPointUseCase = canMarkPointUseCase;
    this.settingsRepository = settingsRepository;
  }

  @Override
  public MarkCircularObstacleUseCase get() {
    // A provider that throws stops construction before the remaining providers are read.
    return newInstance(droneRepository.get(), projectRepository.get(), canMarkPointUseCase.get(), settingsRepository.get());
  }

  public static MarkCircularObstacleUseCaseFactory create(
      Provider<DroneApi> droneRepository, Provider<DroneRepository> projectRepository,
      Provider<CanMarkPointUseCase> canMarkPointUseCase, Provider<WaypointStore> settingsRepository) {
    return new MarkCircularObstacleUseCaseFactory(droneRepository, projectRepository, canMarkPointUseCase, settingsRepository);
  }

  public static MarkCircularObstacleUseCase newInstance(DroneApi droneRepository,
      DroneRepository projectRepository, CanMarkPointUseCase canMarkPointUseCase,
      WaypointStore settingsRepository) {
    return new MarkCircularObstacleUseCase(droneRepository, projectRepository, canMarkPointUseCase, settingsRepository);
  }
}

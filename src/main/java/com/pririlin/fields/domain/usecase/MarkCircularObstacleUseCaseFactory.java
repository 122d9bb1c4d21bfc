package com.pririlin.fields.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import drone.DroneApi;
import drone.DroneRepository;
import drone.WaypointStore;

import inject.InstanceProvider;

/**
 * Unscoped, so each get() builds a new MarkCircularObstacleUseCase. It takes the same four
 * dependency types as AddPointUseCase, with CanMarkPointUseCase from its own provider.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MarkCircularObstacleUseCaseFactory implements Factory<MarkCircularObstacleUseCase> {
  public final InstanceProvider<DroneApi> droneRepository;

  public final InstanceProvider<DroneRepository> projectRepository;

  public final InstanceProvider<CanMarkPointUseCase> canMarkPointUseCase;

  public final InstanceProvider<WaypointStore> settingsRepository;

  public MarkCircularObstacleUseCaseFactory(InstanceProvider<DroneApi> droneRepository,
      InstanceProvider<DroneRepository> projectRepository, InstanceProvider<CanMarkPointUseCase> canMarkPointUseCase,
      InstanceProvider<WaypointStore> settingsRepository) {
    this.droneRepository = droneRepository;
    this.projectRepository = projectRepository;
    this.canMarkPointUseCase = canMarkPointUseCase;
    this.settingsRepository = settingsRepository;
  }

  @Override
  public MarkCircularObstacleUseCase get() {
    // Providers are resolved in constructor order: DroneApi, DroneRepository, CanMarkPointUseCase,
    // WaypointStore.
    return newInstance(droneRepository.get(), projectRepository.get(), canMarkPointUseCase.get(), settingsRepository.get());
  }

  public static MarkCircularObstacleUseCaseFactory create(
      InstanceProvider<DroneApi> droneRepository, InstanceProvider<DroneRepository> projectRepository,
      InstanceProvider<CanMarkPointUseCase> canMarkPointUseCase, InstanceProvider<WaypointStore> settingsRepository) {
    return new MarkCircularObstacleUseCaseFactory(droneRepository, projectRepository, canMarkPointUseCase, settingsRepository);
  }

  public static MarkCircularObstacleUseCase newInstance(DroneApi droneRepository,
      DroneRepository projectRepository, CanMarkPointUseCase canMarkPointUseCase,
      WaypointStore settingsRepository) {
    return new MarkCircularObstacleUseCase(droneRepository, projectRepository, canMarkPointUseCase, settingsRepository);
  }
}

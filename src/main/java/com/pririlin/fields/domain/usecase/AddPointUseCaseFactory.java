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
 * Unscoped, so each get() yields a new AddPointUseCase. CanMarkPointUseCase arrives through its
 * own provider, so whatever instance that binding supplies is reused here.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AddPointUseCaseFactory implements Factory<AddPointUseCase> {
  public final InstanceProvider<DroneApi> droneRepository;

  public final InstanceProvider<DroneRepository> projectRepository;

  public final InstanceProvider<CanMarkPointUseCase> canMarkPointUseCase;

  public final InstanceProvider<WaypointStore> settingsRepository;

  public AddPointUseCaseFactory(InstanceProvider<DroneApi> droneRepository,
      InstanceProvider<DroneRepository> projectRepository, InstanceProvider<CanMarkPointUseCase> canMarkPointUseCase,
      InstanceProvider<WaypointStore> settingsRepository) {
    this.droneRepository = droneRepository;
    this.projectRepository = projectRepository;
    this.canMarkPointUseCase = canMarkPointUseCase;
    this.settingsRepository = settingsRepository;
  }

  @Override
  public AddPointUseCase get() {
    // Providers are resolved in constructor order: DroneApi, DroneRepository, CanMarkPointUseCase,
    // WaypointStore.
    return newInstance(droneRepository.get(), projectRepository.get(), canMarkPointUseCase.get(), settingsRepository.get());
  }

  public static AddPointUseCaseFactory create(InstanceProvider<DroneApi> droneRepository,
      InstanceProvider<DroneRepository> projectRepository, InstanceProvider<CanMarkPointUseCase> canMarkPointUseCase,
      InstanceProvider<WaypointStore> settingsRepository) {
    return new AddPointUseCaseFactory(droneRepository, projectRepository, canMarkPointUseCase, settingsRepository);
  }

  public static AddPointUseCase newInstance(DroneApi droneRepository,
      DroneRepository projectRepository, CanMarkPointUseCase canMarkPointUseCase,
      WaypointStore settingsRepository) {
    return new AddPointUseCase(droneRepository, projectRepository, canMarkPointUseCase, settingsRepository);
  }
}

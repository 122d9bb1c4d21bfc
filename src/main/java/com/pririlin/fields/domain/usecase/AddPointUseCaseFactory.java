/*
 * Builds an AddPointUseCase for Dagger from a DroneApi, a DroneRepository, a CanMarkPointUseCase
 * and a WaypointStore, held in fields named droneRepository, projectRepository,
 * canMarkPointUseCase and settingsRepository. get() resolves the four providers in constructor
 * order and passes them to newInstance; create wraps the providers in a new factory.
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
public final class AddPointUseCaseFactory implements Factory<AddPointUseCase> {
  public final Provider<DroneApi> droneRepository;

  public final Provider<DroneRepository> projectRepository;

  /**
   * Another use case is injected as a dependency, so each get() also obtains a CanMarkPointUseCase
   * through this provider.
   */
  public final Provider<CanMarkPointUseCase> canMarkPointUseCase;

  public final Provider<WaypointStore> settingsRepository;

  public AddPointUseCaseFactory(Provider<DroneApi> droneRepository,
      Provider<DroneRepository> projectRepository, Provider<CanMarkPointUseCase> canMarkPointUseCase,
      Provider<WaypointStore> settingsRepository) {
    this.droneRepository = droneRepository;
    this.projectRepository = projectRepository;
    this.canMarkPointUseCase = canMarkPointUseCase;
    this.settingsRepository = settingsRepository;
  }

  @Override
  public AddPointUseCase get() {
    return newInstance(droneRepository.get(), projectRepository.get(), canMarkPointUseCase.get(), settingsRepository.get());
  }

  public static AddPointUseCaseFactory create(Provider<DroneApi> droneRepository,
      Provider<DroneRepository> projectRepository, Provider<CanMarkPointUseCase> canMarkPointUseCase,
      Provider<WaypointStore> settingsRepository) {
    return new AddPointUseCaseFactory(droneRepository, projectRepository, canMarkPointUseCase, settingsRepository);
  }

  /**
   * Calls the constructor directly with already-built values, letting callers skip the providers;
   * the argument order follows the constructor.
   */
  public static AddPointUseCase newInstance(DroneApi droneRepository,
      DroneRepository projectRepository, CanMarkPointUseCase canMarkPointUseCase,
      WaypointStore settingsRepository) {
    return new AddPointUseCase(droneRepository, projectRepository, canMarkPointUseCase, settingsRepository);
  }
}

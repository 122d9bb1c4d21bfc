/*
 * Builds a StartNewObstacleUseCase for Dagger from one DroneRepository held as projectRepository,
 * with the same shape as the no-spray-zone factory. get() resolves the provider on each call and
 * forwards the value to newInstance; create wraps the provider in a new factory.
 */
package com.pririlin.fields.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import drone.DroneRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StartNewObstacleUseCaseFactory implements Factory<StartNewObstacleUseCase> {
  public final Provider<DroneRepository> projectRepository;

  public StartNewObstacleUseCaseFactory(Provider<DroneRepository> projectRepository) {
    this.projectRepository = projectRepository;
  }

  @Override
  public StartNewObstacleUseCase get() {
    return newInstance(projectRepository.get());
  }

  public static StartNewObstacleUseCaseFactory create(Provider<DroneRepository> projectRepository) {
    return new StartNewObstacleUseCaseFactory(projectRepository);
  }

  /**
   * Constructs directly from a ready repository, skipping the provider.
   */
  public static StartNewObstacleUseCase newInstance(DroneRepository projectRepository) {
    return new StartNewObstacleUseCase(projectRepository);
  }
}

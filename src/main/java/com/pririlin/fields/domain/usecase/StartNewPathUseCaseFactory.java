/*
 * Supplies StartNewPathUseCase objects through Dagger's Factory interface. get resolves the stored
 * repository provider and hands the result to newInstance, which calls the constructor. Nothing is
 * cached, so every get call yields a new use case.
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
public final class StartNewPathUseCaseFactory implements Factory<StartNewPathUseCase> {
  public final Provider<DroneRepository> projectRepositoryProvider;

  public StartNewPathUseCaseFactory(Provider<DroneRepository> projectRepositoryProvider) {
    this.projectRepositoryProvider = projectRepositoryProvider;
  }

  @Override
  public StartNewPathUseCase get() {
    return newInstance(projectRepositoryProvider.get());
  }

  public static StartNewPathUseCaseFactory create(
      Provider<DroneRepository> projectRepositoryProvider) {
    return new StartNewPathUseCaseFactory(projectRepositoryProvider);
  }

  /**
   * Takes the repository itself instead of a provider, so a caller can build the use case without
   * any injection.
   */
  public static StartNewPathUseCase newInstance(DroneRepository projectRepository) {
    return new StartNewPathUseCase(projectRepository);
  }
}

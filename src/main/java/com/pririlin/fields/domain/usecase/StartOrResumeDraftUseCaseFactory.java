/*
 * Builds StartOrResumeDraftUseCase objects for dependency injection. The component creates this
 * factory through create with a repository provider. Each get then asks that provider for a
 * repository and passes it to newInstance, so every call returns a fresh use case.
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
public final class StartOrResumeDraftUseCaseFactory implements Factory<StartOrResumeDraftUseCase> {
  public final Provider<DroneRepository> projectRepositoryProvider;

  public StartOrResumeDraftUseCaseFactory(
      Provider<DroneRepository> projectRepositoryProvider) {
    this.projectRepositoryProvider = projectRepositoryProvider;
  }

  @Override
  public StartOrResumeDraftUseCase get() {
    // The provider is consulted on every call, so whether use cases share one repository is up to
    // that provider.
    return newInstance(projectRepositoryProvider.get());
  }

  public static StartOrResumeDraftUseCaseFactory create(
      Provider<DroneRepository> projectRepositoryProvider) {
    return new StartOrResumeDraftUseCaseFactory(projectRepositoryProvider);
  }

  public static StartOrResumeDraftUseCase newInstance(DroneRepository projectRepository) {
    return new StartOrResumeDraftUseCase(projectRepository);
  }
}

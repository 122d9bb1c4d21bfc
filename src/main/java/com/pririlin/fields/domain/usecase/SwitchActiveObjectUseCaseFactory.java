/*
 * Creates SwitchActiveObjectUseCase objects on request. get reads a repository from the provider
 * held since construction and forwards it to newInstance, which runs the constructor. create and
 * the public constructor do the same wiring, and neither caches a result.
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
public final class SwitchActiveObjectUseCaseFactory implements Factory<SwitchActiveObjectUseCase> {
  public final Provider<DroneRepository> projectRepositoryProvider;

  public SwitchActiveObjectUseCaseFactory(Provider<DroneRepository> projectRepositoryProvider) {
    this.projectRepositoryProvider = projectRepositoryProvider;
  }

  @Override
  public SwitchActiveObjectUseCase get() {
    return newInstance(projectRepositoryProvider.get());
  }

  public static SwitchActiveObjectUseCaseFactory create(
      Provider<DroneRepository> projectRepositoryProvider) {
    return new SwitchActiveObjectUseCaseFactory(projectRepositoryProvider);
  }

  /**
   * Needs a ready repository rather than a provider, which suits direct construction outside the
   * component.
   */
  public static SwitchActiveObjectUseCase newInstance(DroneRepository projectRepository) {
    return new SwitchActiveObjectUseCase(projectRepository);
  }
}

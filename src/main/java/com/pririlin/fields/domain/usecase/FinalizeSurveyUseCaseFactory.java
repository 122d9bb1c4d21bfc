/*
 * Builds a FinalizeSurveyUseCase for Dagger from a single DroneRepository held as
 * projectRepository. get() resolves that provider on each call and passes the value to
 * newInstance, so every call creates a new use case; create wraps the provider in a new factory.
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
public final class FinalizeSurveyUseCaseFactory implements Factory<FinalizeSurveyUseCase> {
  public final Provider<DroneRepository> projectRepository;

  public FinalizeSurveyUseCaseFactory(Provider<DroneRepository> projectRepository) {
    this.projectRepository = projectRepository;
  }

  @Override
  public FinalizeSurveyUseCase get() {
    return newInstance(projectRepository.get());
  }

  public static FinalizeSurveyUseCaseFactory create(Provider<DroneRepository> projectRepository) {
    return new FinalizeSurveyUseCaseFactory(projectRepository);
  }

  /**
   * Constructs directly from a ready repository, skipping the provider.
   */
  public static FinalizeSurveyUseCase newInstance(DroneRepository projectRepository) {
    return new FinalizeSurveyUseCase(projectRepository);
  }
}

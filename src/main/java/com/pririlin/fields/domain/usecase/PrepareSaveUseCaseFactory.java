/*
 * Builds a PrepareSaveUseCase for Dagger from a DroneRepository held as projectRepository and a
 * ValidatePolygonUseCase, the same pair of dependencies that CloseActiveObjectUseCaseFactory
 * takes. get() resolves both providers in constructor order and forwards them to newInstance;
 * create wraps the providers in a new factory.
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
public final class PrepareSaveUseCaseFactory implements Factory<PrepareSaveUseCase> {
  public final Provider<DroneRepository> projectRepository;

  public final Provider<ValidatePolygonUseCase> validatePolygonUseCase;

  public PrepareSaveUseCaseFactory(Provider<DroneRepository> projectRepository,
      Provider<ValidatePolygonUseCase> validatePolygonUseCase) {
    this.projectRepository = projectRepository;
    this.validatePolygonUseCase = validatePolygonUseCase;
  }

  @Override
  public PrepareSaveUseCase get() {
    // No scope is recorded, so each call yields a new use case along with whatever the validation
    // provider returns.
    return newInstance(projectRepository.get(), validatePolygonUseCase.get());
  }

  public static PrepareSaveUseCaseFactory create(Provider<DroneRepository> projectRepository,
      Provider<ValidatePolygonUseCase> validatePolygonUseCase) {
    return new PrepareSaveUseCaseFactory(projectRepository, validatePolygonUseCase);
  }

  public static PrepareSaveUseCase newInstance(DroneRepository projectRepository,
      ValidatePolygonUseCase validatePolygonUseCase) {
    return new PrepareSaveUseCase(projectRepository, validatePolygonUseCase);
  }
}

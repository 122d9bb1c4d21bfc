package com.pririlin.fields.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import drone.DroneRepository;

import inject.InstanceProvider;

/**
 * Unscoped. It takes the same dependencies as CloseActiveObjectUseCaseFactory, and the validator
 * comes from its own provider binding.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PrepareSaveUseCaseFactory implements Factory<PrepareSaveUseCase> {
  public final InstanceProvider<DroneRepository> projectRepository;

  public final InstanceProvider<ValidatePolygonUseCase> validatePolygonUseCase;

  public PrepareSaveUseCaseFactory(InstanceProvider<DroneRepository> projectRepository,
      InstanceProvider<ValidatePolygonUseCase> validatePolygonUseCase) {
    this.projectRepository = projectRepository;
    this.validatePolygonUseCase = validatePolygonUseCase;
  }

  @Override
  public PrepareSaveUseCase get() {
    // Arguments go in constructor order: DroneRepository, then ValidatePolygonUseCase.
    return newInstance(projectRepository.get(), validatePolygonUseCase.get());
  }

  public static PrepareSaveUseCaseFactory create(InstanceProvider<DroneRepository> projectRepository,
      InstanceProvider<ValidatePolygonUseCase> validatePolygonUseCase) {
    return new PrepareSaveUseCaseFactory(projectRepository, validatePolygonUseCase);
  }

  public static PrepareSaveUseCase newInstance(DroneRepository projectRepository,
      ValidatePolygonUseCase validatePolygonUseCase) {
    return new PrepareSaveUseCase(projectRepository, validatePolygonUseCase);
  }
}

/*
 * Builds a CloseActiveObjectUseCase for Dagger from a DroneRepository held as projectRepository
 * and a ValidatePolygonUseCase. get() resolves both providers in constructor order and forwards
 * them to newInstance, which calls the constructor; create wraps the providers in a new factory.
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
public final class CloseActiveObjectUseCaseFactory implements Factory<CloseActiveObjectUseCase> {
  public final Provider<DroneRepository> projectRepository;

  /**
   * The validation step arrives as a separate use case through its own provider, which get()
   * resolves every time it runs.
   */
  public final Provider<ValidatePolygonUseCase> validatePolygonUseCase;

  public CloseActiveObjectUseCaseFactory(Provider<DroneRepository> projectRepository,
      Provider<ValidatePolygonUseCase> validatePolygonUseCase) {
    this.projectRepository = projectRepository;
    this.validatePolygonUseCase = validatePolygonUseCase;
  }

  @Override
  public CloseActiveObjectUseCase get() {
    return newInstance(projectRepository.get(), validatePolygonUseCase.get());
  }

  public static CloseActiveObjectUseCaseFactory create(
      Provider<DroneRepository> projectRepository,
      Provider<ValidatePolygonUseCase> validatePolygonUseCase) {
    return new CloseActiveObjectUseCaseFactory(projectRepository, validatePolygonUseCase);
  }

  public static CloseActiveObjectUseCase newInstance(DroneRepository projectRepository,
      ValidatePolygonUseCase validatePolygonUseCase) {
    // Builds directly from ready values, with no provider involved.
    return new CloseActiveObjectUseCase(projectRepository, validatePolygonUseCase);
  }
}

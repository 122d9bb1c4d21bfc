/*
 * Builds an ExportProjectUseCase for Dagger from a DroneRepository held as projectRepository and a
 * MediaExporter held as exportRepository. get() resolves the two providers in that order and
 * forwards them to newInstance, which calls the constructor; create wraps the providers. No scope
 * is recorded, so each get() yields a new use case.
 */
package com.pririlin.fields.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import drone.DroneRepository;
import drone.MediaExporter;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ExportProjectUseCaseFactory implements Factory<ExportProjectUseCase> {
  public final Provider<DroneRepository> projectRepository;

  public final Provider<MediaExporter> exportRepository;

  public ExportProjectUseCaseFactory(Provider<DroneRepository> projectRepository,
      Provider<MediaExporter> exportRepository) {
    this.projectRepository = projectRepository;
    this.exportRepository = exportRepository;
  }

  @Override
  public ExportProjectUseCase get() {
    return newInstance(projectRepository.get(), exportRepository.get());
  }

  public static ExportProjectUseCaseFactory create(
      Provider<DroneRepository> projectRepository, Provider<MediaExporter> exportRepository) {
    return new ExportProjectUseCaseFactory(projectRepository, exportRepository);
  }

  /**
   * Lets callers build the use case from ready values without any provider.
   */
  public static ExportProjectUseCase newInstance(DroneRepository projectRepository,
      MediaExporter exportRepository) {
    return new ExportProjectUseCase(projectRepository, exportRepository);
  }
}

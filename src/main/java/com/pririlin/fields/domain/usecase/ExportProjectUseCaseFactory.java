package com.pririlin.fields.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import drone.DroneRepository;
import drone.MediaExporter;

import inject.InstanceProvider;

/**
 * Unscoped, so each get() builds a new ExportProjectUseCase. It pairs the DroneRepository with the
 * MediaExporter returned at that call.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ExportProjectUseCaseFactory implements Factory<ExportProjectUseCase> {
  public final InstanceProvider<DroneRepository> projectRepository;

  public final InstanceProvider<MediaExporter> exportRepository;

  public ExportProjectUseCaseFactory(InstanceProvider<DroneRepository> projectRepository,
      InstanceProvider<MediaExporter> exportRepository) {
    this.projectRepository = projectRepository;
    this.exportRepository = exportRepository;
  }

  @Override
  public ExportProjectUseCase get() {
    // Arguments are read in constructor order: DroneRepository, then MediaExporter.
    return newInstance(projectRepository.get(), exportRepository.get());
  }

  public static ExportProjectUseCaseFactory create(
      InstanceProvider<DroneRepository> projectRepository, InstanceProvider<MediaExporter> exportRepository) {
    return new ExportProjectUseCaseFactory(projectRepository, exportRepository);
  }

  public static ExportProjectUseCase newInstance(DroneRepository projectRepository,
      MediaExporter exportRepository) {
    return new ExportProjectUseCase(projectRepository, exportRepository);
  }
}

/*
 * Builds a StartNewNoSprayZoneUseCase for Dagger from one DroneRepository held as
 * projectRepository. get() resolves the provider and passes the value to newInstance, which calls
 * the constructor; create wraps the provider in a new factory.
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
public final class StartNewNoSprayZoneUseCaseFactory implements Factory<StartNewNoSprayZoneUseCase> {
  public final Provider<DroneRepository> projectRepository;

  public StartNewNoSprayZoneUseCaseFactory(Provider<DroneRepository> projectRepository) {
    this.projectRepository = projectRepository;
  }

  @Override
  public StartNewNoSprayZoneUseCase get() {
    // Without a recorded scope, every call returns a new use case.
    return newInstance(projectRepository.get());
  }

  public static StartNewNoSprayZoneUseCaseFactory create(
      Provider<DroneRepository> projectRepository) {
    return new StartNewNoSprayZoneUseCaseFactory(projectRepository);
  }

  public static StartNewNoSprayZoneUseCase newInstance(DroneRepository projectRepository) {
    return new StartNewNoSprayZoneUseCase(projectRepository);
  }
}

/*
 * Builds a ValidatePolygonUseCase for Dagger from a WaypointStore held as settingsRepository.
 * get() resolves the provider and forwards the value to newInstance, which calls the constructor;
 * create wraps the provider in a new factory.
 */
package com.pririlin.fields.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import drone.WaypointStore;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ValidatePolygonUseCaseFactory implements Factory<ValidatePolygonUseCase> {
  public final Provider<WaypointStore> settingsRepository;

  public ValidatePolygonUseCaseFactory(Provider<WaypointStore> settingsRepository) {
    this.settingsRepository = settingsRepository;
  }

  @Override
  public ValidatePolygonUseCase get() {
    // No scope is recorded, so each call creates a separate validator around what the provider
    // returns at that moment.
    return newInstance(settingsRepository.get());
  }

  public static ValidatePolygonUseCaseFactory create(Provider<WaypointStore> settingsRepository) {
    return new ValidatePolygonUseCaseFactory(settingsRepository);
  }

  public static ValidatePolygonUseCase newInstance(WaypointStore settingsRepository) {
    return new ValidatePolygonUseCase(settingsRepository);
  }
}
